/*
 * Base RecyclerView holder for library rows, extended by LibraryTitleViewHolder, with a DiffUtil
 * callback for catalog items kept in its companion.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.catalog.OGCatalogItem

open class LibraryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        // Compares catalog items by equality and by object id
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OGCatalogItem>() {
            // DiffUtil first matches rows with areItemsTheSame, by objectId, then calls
            // areContentsTheSame, using equals, to decide whether a matched row needs rebinding.
            override fun areContentsTheSame(oldItem: OGCatalogItem, newItem: OGCatalogItem) = oldItem == newItem
            override fun areItemsTheSame(oldItem: OGCatalogItem, newItem: OGCatalogItem) = oldItem.objectId == newItem.objectId
        }
    }
}
