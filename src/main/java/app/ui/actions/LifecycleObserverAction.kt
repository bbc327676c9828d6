package app.ui.actions

import androidx.lifecycle.Observer
import exo.ExoUtils
import life.ongo.android.app.utils.ConsumableLiveData

class LifecycleObserverAction(val owner: Any?, val observer: Any?) : ExoUtils.Listener<PlayerEventListener>, Observer<Any?> {

    override fun onChanged(it: Any?) {
        val owner = this.owner as ConsumableLiveData<*>
        @Suppress("UNCHECKED_CAST")
        val observer = this.observer as Observer<Any?>
        // The compare-and-set passes each pending value on at most once; later changes are dropped
        // until pending becomes true again.
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(it)
        }
    }

    override fun invoke(listener: PlayerEventListener) {
        listener.onRenderedFirstFrame()
    }
}
