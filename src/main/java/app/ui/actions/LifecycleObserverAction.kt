/*
 * Observer wrapper that forwards a change to the stored observer only while the owner's pending
 * flag is true, clearing it in one compareAndSet so each pending value is delivered at most once.
 */
package app.ui.actions

import androidx.lifecycle.Observer
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.utils.ConsumableLiveData

class LifecycleObserverAction(val owner: Any?, val observer: Any?) : ListenerSet.Event<Any>, Observer<Any?> {

    override fun onChanged(it: Any?) {
        val owner = this.owner as ConsumableLiveData<*>
        @Suppress("UNCHECKED_CAST")
        val observer = this.observer as Observer<Any?>
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(it)
        }
    }

    override fun invoke(listener: Any) {
        // ExoPlayer's own listener event (internal to the served library), which handles it itself.
    }
}
