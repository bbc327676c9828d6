/*
 * Preview holder over a three-image layout that keeps a replaceable library navigation listener
 * and a DevCycle client, which stays null until assigned.
 */
package life.ongo.android.app.adapters.session_preview.holder

import com.devcycle.sdk.android.api.DVCClient
import app.databinding.ThreeImagesBaseBinding
import life.ongo.android.app.fragments.library.LibraryNavigationListener

class FeatureFlagHolder(val binding: ThreeImagesBaseBinding, var libraryFragment: LibraryNavigationListener) : PreviewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    var dvcClient: DVCClient? = null
}
