/*
 * Delivers each set value at most once: setValue raises the shared pending flag, and the wrapping
 * observer clears it with compareAndSet before forwarding, so only the first observer to react
 * gets the value.
 */
package life.ongo.android.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

open class ConsumableLiveData<T> : MutableLiveData<T>() {
    /** Will only notify one observer */
    val pending = AtomicBoolean(false)

    companion object {
        private const val INITIAL_VALUE = 0
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { value ->
            // deliver only a value that hasn't been consumed yet
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T) {
        // Raised before super so that dispatch during super.setValue already sees it.
        pending.set(true)
        super.setValue(value)
    }
}
