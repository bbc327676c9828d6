/*
 * Click listener that casts item to OGCatalogItem and holder to LibraryCollectionViewHolder, then
 * filters the holder's view model by the item's tag. type is never read.
 */
package io.intercom.android.sdk.helpcenter.search

import android.view.View
import life.ongo.android.app.adapters.library.holder.LibraryCollectionViewHolder
import life.ongo.android.app.models.api.catalog.OGCatalogItem

/**
 * The app's click listener that the shrinker filed under this name. Type 1: a library collection's
 * "See all", which filters the library by the collection's tag.
 */
class d_2(private val item: Any, private val holder: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val collection = item as OGCatalogItem
        val viewHolder = holder as LibraryCollectionViewHolder
        // A null tagId gives an empty list, never a list holding null. libraryViewModel must
        // already be assigned, or this throws.
        viewHolder.libraryViewModel.tags = listOfNotNull(collection.tagId)
        viewHolder.libraryViewModel.applyFilters()
    }
}
