/*
 * Finds the image spans in a TextView's text so their loads can be cancelled. It also supplies the
 * Drawable.Callback that turns any drawable invalidation into a full reset of the view's text.
 */
package images

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.TextView

/**
 * Redraws a text view when one of its markdown images has loaded.
 */
object MediaItemHandler {

    @JvmStatic
    fun getDrawables(textView: TextView): Array<BaseFeedViewHolder>? {
        // Text that is not Spanned, such as a plain String, has no spans, so the result is null.
        val text = textView.text as? Spanned ?: return null
        return text.getSpans(0, text.length, BaseFeedViewHolder::class.java)
    }

    @JvmStatic
    fun clear(textView: TextView) {
        getDrawables(textView)?.forEach { it.owner.cancel() }
    }

    /** Invalidates the text view (on its own thread) whenever a drawable changes. */
    class Scheduler(private val textView: TextView) {
        fun invalidate() {
            // Setting the text to itself forces a new layout that uses the spans' current sizes.
            // post runs this on the view's thread, after the current work.
            textView.post { textView.text = textView.text }
        }
    }

    class Callback(private val textView: TextView, private val scheduler: Scheduler, private val bounds: Rect) :
        Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            scheduler.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // when is an uptimeMillis timestamp, so it is converted to a delay. A time that has
            // already passed runs as soon as possible.
            textView.postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            textView.removeCallbacks(what)
        }
    }
}
