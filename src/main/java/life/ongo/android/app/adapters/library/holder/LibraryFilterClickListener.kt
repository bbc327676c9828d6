/*
 * Sends a bookmark request for a filter card to the title holder's view model through bookmarked,
 * passing a LibraryCardFilterBookmarkToggle built from the values captured when the listener was
 * created.
 */
package life.ongo.android.app.adapters.library.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import life.ongo.android.app.models.api.catalog.OGCatalogItem

class LibraryFilterClickListener(
    val holder: LibraryTitleViewHolder,
    val item: OGCatalogItem,
    val catalogItem: Drawable?,
    val drawable: ImageView,
    val selectedItem: Int,
    val tip: Drawable?,
    val countOfFavorites: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The holder's libraryViewModel is lateinit, so a click before it is assigned throws
        // UninitializedPropertyAccessException.
        val viewModel = holder.libraryViewModel
        // In favorites-only mode the click is ignored, and nothing is bookmarked or toggled.
        if ( !viewModel.isFavoritesOnly) {
            viewModel.bookmarked(item, LibraryCardFilterBookmarkToggle(catalogItem, drawable, selectedItem, tip, countOfFavorites, holder))
        }
    }
}
