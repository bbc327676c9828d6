package app.library.adapters

import android.view.View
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

    /** Share: the program screen opens the share chooser. */
    fun onShareClicked() {
        fragment?.onDismiss()
    }

    /** Bookmark: the program screen toggles the program's favourite. */
    fun onActionClicked(view: View) {
        fragment?.onBack()
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
