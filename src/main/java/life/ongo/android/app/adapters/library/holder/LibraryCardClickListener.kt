/*
 * Forwards a card click to the holder's libraryViewModel through bookmarkedCollectionItem, passing
 * the item and a LibraryCardBookmarkToggle built from the drawables, image view, position, count
 * and holder captured when the listener was created.
 */
package life.ongo.android.app.adapters.library.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import life.ongo.android.app.models.api.catalog.OGCatalogItem

class LibraryCardClickListener(
    private val holder: LibraryCardViewHolder,
    private val item: OGCatalogItem,
    private val iconDrawable: Drawable?,
    private val imageView: ImageView,
    private val position: Int,
    private val placeholder: Drawable?,
    private val count: Int,
) : View.OnClickListener {
    /**
     * Each click builds a fresh toggle from the same captured values.
     */
    override fun onClick(v: View) {
        holder.libraryViewModel.bookmarkedCollectionItem(
            item,
            LibraryCardBookmarkToggle(
                iconDrawable,
                imageView,
                position,
                placeholder,
                count,
                holder
            )
        )
    }
}
