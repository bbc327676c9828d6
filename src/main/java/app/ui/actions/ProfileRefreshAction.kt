package app.ui.actions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.fragments.profile.ProfileFragment

/**
 * Aktion für den Fall, dass auf der [ProfileFragment]-Screen nach unten gescrollt wurde, um das
 * Profil zu aktualisieren.
 */
class ProfileRefreshAction(
    val input: Any?,
    val fragment: Any?
) : ListenerSet.Event<Any>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val input = this.input as String?
        val fragment = this.fragment as ProfileFragment
        // A non-empty input refreshes that user; a null or empty input falls back to a plain
        // refresh. Both pass true.
        if (input != null && input.isNotEmpty()) {
            fragment.profileViewModel.loadUserProfile(input, true)
        } else {
            fragment.profileViewModel.loadLoggedInUserProfile(true)
        }
    }

    override operator fun invoke(listener: Any) {
        // ExoPlayer's own listener event (internal to the served library), which handles it itself.
    }
}
