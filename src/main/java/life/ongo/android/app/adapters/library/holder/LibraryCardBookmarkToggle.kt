/*
 * Callback for a library card's bookmark state. It tints the bookmarked or plain drawable with the
 * matching color and shows it in the image view, then passes the new state to the holder's
 * listener.
 */
package life.ongo.android.app.adapters.library.holder

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat

class LibraryCardBookmarkToggle(
    private val bookmarkedDrawable: Drawable?,
    private val imageView: ImageView,
    private val bookmarkedColor: Int,
    private val bookmarkDrawable: Drawable?,
    private val notBookmarkColor: Int,
    private val holder: LibraryCardViewHolder
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        if (isSelected) {
            (bookmarkedDrawable ?: imageView.drawable)?.let { DrawableCompat.setTint(it, bookmarkedColor) }
            imageView.setImageDrawable(bookmarkedDrawable)
        } else {
            (bookmarkDrawable ?: imageView.drawable)?.let { DrawableCompat.setTint(it, notBookmarkColor) }
            imageView.setImageDrawable(bookmarkDrawable)
        }
        // The listener is told after the view has been updated. With no listener, only the view
        // changes.
        holder.listener?.onSelectionChanged(isSelected)
    }
}
