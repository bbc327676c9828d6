package app.ui

import android.view.View

/**
 * [View.OnClickListener] which ignores clicks that come less than 300 ms after the last accepted one.
 * The time of the last accepted click is shared by all instances.
 */
class DebouncedClickListener(action: (View) -> Unit) : View.OnClickListener {

    @JvmField
    val clickListener = View.OnClickListener { action(it) }

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The first click always passes, because lastClickTime starts at 0.
        if (currentTimeMillis >= lastClickTime + 300L) {
            lastClickTime = currentTimeMillis
            clickListener.onClick(v)
        }
    }

    companion object {
        /**
         * Shared across instances, so an accepted click on one view blocks clicks on every view
         * for 300 ms.
         */
        @JvmField
        var lastClickTime: Long = 0L
    }
}
