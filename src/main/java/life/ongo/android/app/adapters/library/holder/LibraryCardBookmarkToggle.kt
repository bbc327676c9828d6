package life.ongo.android.app.adapters.library.holder

import android.graphics.drawable.Drawable
import android.widget.ImageView

class LibraryCardBookmarkToggle(
    private val bookmarkedDrawable: Drawable?,
    private val imageView: ImageView,
    private val bookmarkedColor: Int,
    private val bookmarkDrawable: Drawable?,
    private val notBookmarkColor: Int,
    private val holder: LibraryCardViewHolder
) : (Boolean) -> Unit {
    /**
     * Tints and shows the drawable for the new state. With a null drawable, the current image is
     * tinted instead. The holder's listener hears of the change afterwards, if set.
     */
    override fun invoke(isSelected: Boolean) {
        if (isSelected) {
            i1.a_2.b_2.g(bookmarkedDrawable ?: imageView.drawable, bookmarkedColor)
            imageView.setImageDrawable(bookmarkedDrawable)
        } else {
            i1.a_2.b_2.g(bookmarkDrawable ?: imageView.drawable, notBookmarkColor)
            imageView.setImageDrawable(bookmarkDrawable)
        }
        holder.listener?.onSelectionChanged(isSelected)
    }
}
