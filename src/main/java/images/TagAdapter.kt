/*
 * Attach-state listener for one TextView. Reattaching does not restart any loads; only detaching
 * does something.
 */
package images

import android.view.View
import android.widget.TextView

/**
 * Cancels a text view's pending image loads when it leaves the window.
 */
class TagAdapter(private val textView: TextView) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        MediaItemHandler.clear(textView)
    }
}
