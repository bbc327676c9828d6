/*
 * Library section holder with its binding, an optional listener, and a view model. The See-all
 * click in d_2 writes tags to that view model and then applies the filters.
 */
package life.ongo.android.app.adapters.library.holder

import app.ui.views.RecyclerSectionBinding
import life.ongo.android.app.viewmodels.LibraryViewModel

class LibraryCollectionViewHolder(val binding: RecyclerSectionBinding, val listener: LibraryItemListener?): LibraryItemViewHolder(binding.root) {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var libraryViewModel: LibraryViewModel
}
