package life.ongo.android.app.adapters.library.holder

import android.graphics.drawable.Drawable
import android.widget.ImageView

class LibraryCardFilterBookmarkToggle(
    private val bookmarkDrawable: Drawable?,
    private val imageView: ImageView,
    private val color: Int,
    private val bookmarkedDrawable: Drawable?,
    private val colorNotBookmark: Int,
    private val holder: LibraryCardFilterViewHolder
) : (Boolean) -> Unit {

    /**
     * Tints, then swaps the image. When a drawable is null, the view's current drawable is tinted
     * instead. Callbacks are told of the change last, if set.
     */
    override fun invoke(selected: Boolean) {
        if (selected) {
            i1.a_2.b_2.g(bookmarkDrawable ?: imageView.drawable, color)
            imageView.setImageDrawable(bookmarkedDrawable)
        } else {
            i1.a_2.b_2.g(bookmarkedDrawable ?: imageView.drawable, colorNotBookmark)
            imageView.setImageDrawable(bookmarkDrawable)
        }
        holder.callbacks?.onSelectionChanged(selected)
    }
}
