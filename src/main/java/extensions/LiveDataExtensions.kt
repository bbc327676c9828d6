package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Posts [value] when this LiveData is a MutableLiveData; a read-only one is left as it is. Posting
 * makes it safe from the IO threads the repositories and view models run on.
 */
fun <T> LiveData<T>.setValueIfMutable(value: T) {
    (this as? MutableLiveData<T>)?.postValue(value)
}

fun <T> LiveData<T>.updateValue(value: T) = setValueIfMutable(value)

@JvmName("updateLiveDataValue")
fun <T> updateValue(liveData: LiveData<T>, value: T) = liveData.setValueIfMutable(value)
