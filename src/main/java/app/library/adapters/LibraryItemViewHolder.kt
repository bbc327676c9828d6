package app.library.adapters

import app.databinding.ThreeImagesBaseBinding
import com.devcycle.sdk.android.api.DVCClient
import life.ongo.android.app.fragments.library.LibraryNavigationListener

class LibraryItemViewHolder(
    val binding: ThreeImagesBaseBinding,
    val fragment: LibraryNavigationListener?
) : BaseViewHolder(binding.root) {
    /**
     * Set after construction; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var devCycleClient: DVCClient

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
