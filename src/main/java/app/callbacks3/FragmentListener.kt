/*
 * Supplies LiveData observers, a preference click handler and an ExoPlayer listener event from one
 * class. kind chooses the onChanged branch, and owner is cast to what that branch needs. Kinds 1
 * to 3 forward a value, submit community posts or drive the library refresh spinner, and any other
 * kind lays out the session summary from a presenter. onPreferenceClick opens a deep link from
 * settings, and invoke passes owner itself as the video size.
 */
package app.callbacks3

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.preference.Preference
import com.google.android.exoplayer2.Player
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.session_summary.EmptySummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.models.local.community.CommunityEntityType

class FragmentListener(
    val owner: Any,
    val kind: Int
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any>, Observer<Any?>, Preference.OnPreferenceClickListener {

    override fun onChanged(it: Any?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function = owner as (Any?) -> Unit
                function.invoke(it)
            }

            2 -> {
                val owner = owner as CommunityEntityDetailFragment
                @Suppress("UNCHECKED_CAST")
                val source = it as androidx.paging.PagedList<community.CommunityEntity>
                // Pages are submitted only while the opened entity is a post; for any other type,
                // the list is dropped.
                if (owner.viewModel.openedEntityType.value == CommunityEntityType.POST) {
                    owner.adapter.submitList(source)
                }
            }

            3 -> {
                val owner = owner as LibraryFragment
                val ongoing = it as Boolean

                owner.binding.refreshLayout.isRefreshing = ongoing
            }

            else -> {
                val owner = owner as SessionSummaryFragment
                val presenter = it as SessionSummaryPresenter?
                val isLoading = presenter == null
                // A null presenter means loading, so the spinner shows and the content views hide.
                // A presenter first makes both the list and the offline view visible, and the
                // block below then keeps only one of them.
                owner.binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
                owner.binding.recyclerView.visibility = if (!isLoading) View.VISIBLE else View.GONE
                owner.binding.offlineContainer.visibility = if (!isLoading) View.VISIBLE else View.GONE
                // The done button is always hidden in OGActivity, follows the loading state in
                // SessionActivity, and is left as it was for any other host.
                when (owner.activity) {
                    is OGActivity -> owner.binding.doneButton.visibility = View.GONE
                    is SessionActivity -> owner.binding.doneButton.visibility =
                        if (!isLoading) View.VISIBLE else View.GONE
                }
                presenter?.let {
                    val binding = owner.binding
                    // An empty summary shows only the offline container and drops the adapter; any
                    // other presenter gets a new SessionSummaryAdapter each time it arrives.
                    val empty = it == EmptySummaryPresenter.EMPTY
                    binding.offlineContainer.visibility = if (empty) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
                    binding.recyclerView.adapter = if (!empty) SessionSummaryAdapter(it, owner) else null
                }
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = owner as OGSettingsFragment
        val controller: NavController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
        val uri = Uri.parse("ongo://preview/tracks")
        // The destination is whichever navigation graph entry matches the fixed deep-link URI, and
        // returning true marks the click as handled.
        controller.navigate(androidx.navigation.NavDeepLinkRequest.Builder.fromUri(uri).build())
        return true
    }

    /**
     * owner must be a VideoSize here, whatever kind is.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onVideoSizeChanged(owner as com.google.android.exoplayer2.video.VideoSize)
    }
}
