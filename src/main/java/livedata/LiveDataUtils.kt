/*
 * Java sees the top-level functions here as static methods of LiveDataExtensions, separate from
 * the LiveDataUtils object. Every setter below ends in updateValue.
 */
@file:JvmName("LiveDataExtensions")
@file:Suppress("UNCHECKED_CAST")

package livedata

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Setters for LiveData that view models expose as read-only but create mutable. A value is set at
 * once on the main thread and posted from any other; a LiveData that is not mutable is left as it
 * is.
 */
object LiveDataUtils {

    @JvmStatic
    fun <T> update(liveData: LiveData<T>, value: T) = liveData.updateValue(value)
}

fun <T> LiveData<T>.updateValue(value: T) {
    val mutable = this as? MutableLiveData<T> ?: return
    // Posts made before the main thread handles them collapse into the last one.
    if (Looper.myLooper() == Looper.getMainLooper()) mutable.value = value else mutable.postValue(value)
}

/**
 * Without this rename, this function and the extension above would compile to the same static
 * method signature.
 */
@JvmName("updateValueOf")
fun <T> updateValue(liveData: LiveData<T>, value: T) = liveData.updateValue(value)

fun <T> LiveData<T>.setValueIfMutable(value: T) = updateValue(value)

fun <T> LiveData<T>.setValueSafe(value: T) = updateValue(value)

/** Sets [value] only when it differs from the current one, so observers see no repeat. */
fun <T> LiveData<T>.setIfNotSame(value: T) {
    // The comparison reads the current value, which does not yet include a post that is still
    // pending.
    if (this.value != value) updateValue(value)
}

fun <T> LiveData<T>.setValueIfNew(value: T) = setIfNotSame(value)

var <T> LiveData<T>.valueIfMutable: T?
    get() = value
    /**
     * Renamed because the setter's default JVM name would clash with the setValueIfMutable
     * extension above.
     */
    @JvmName("putValueIfMutable")
    set(newValue) = (this as LiveData<T?>).updateValue(newValue)

var <T> LiveData<T>.isMutable: T?
    get() = value
    set(newValue) = (this as LiveData<T?>).updateValue(newValue)
