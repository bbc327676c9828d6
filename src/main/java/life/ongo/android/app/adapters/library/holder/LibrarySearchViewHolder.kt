/*
 * Holds a row that shows a horizontally scrolling selector and records how far the user has
 * scrolled it into the shared LibraryViewModel, so the position can be read back later. The layout
 * manager and scroll listener are exposed as fields for the list they are attached to.
 */
package life.ongo.android.app.adapters.library.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewCatalogTagSelectorBinding
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.library.LibraryRetryListener
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibrarySearchViewHolder(
    val binding: ViewCatalogTagSelectorBinding,
    val clearSearchListener: LibraryRetryListener
): LibraryItemViewHolder(binding.root) {

    lateinit var libraryViewModel: LibraryViewModel

    init {
        // Initializers run in declaration order, so the view model is assigned here before the
        // scroll listener below can read it.
        libraryViewModel = (OGApplication.getComponent() as AppComponent).libraryViewModelProvider.get()
    }

    /**
     * The scroll listener queries this exact manager, so the list must use this instance or the
     * stored position will not match it.
     */
    val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

    // Stores the scroll position in the view model once scrolling settles
    val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When the list has no visible items, this returns RecyclerView.NO_POSITION (-1),
                // and that value is stored as is.
                val firstScrolledIndex = layoutManager.findFirstVisibleItemPosition()
                libraryViewModel.position = firstScrolledIndex
            }
        }
    }
}
