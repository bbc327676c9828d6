/*
 * Callback that updates a library title row's bookmark icon for a selection state, then reports
 * that state to the holder's callbacks.
 */
package life.ongo.android.app.adapters.library.holder

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The constructor takes the plain drawable first and the bookmarked one fourth, the reverse of
 * LibraryCardBookmarkToggle, so positional arguments must follow this order.
 */
class LibraryCardFilterBookmarkToggle(
    private val bookmarkDrawable: Drawable?,
    private val imageView: ImageView,
    private val color: Int,
    private val bookmarkedDrawable: Drawable?,
    private val colorNotBookmark: Int,
    private val holder: LibraryTitleViewHolder
) : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        if (selected) {
            (bookmarkedDrawable ?: imageView.drawable)?.let { DrawableCompat.setTint(it, color) }
            imageView.setImageDrawable(bookmarkedDrawable)
        } else {
            (bookmarkDrawable ?: imageView.drawable)?.let { DrawableCompat.setTint(it, colorNotBookmark) }
            imageView.setImageDrawable(bookmarkDrawable)
        }
        holder.callbacks?.onSelectionChanged(selected)
    }
}
