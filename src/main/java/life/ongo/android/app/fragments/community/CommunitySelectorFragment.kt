/*
 * Lists the user's communities and switches the active community when one is tapped. onCreateView
 * takes the view model and auth helper from the application's component, starts loading and
 * observes the community list. A tap on a different community sets it in OGCommunityManager,
 * clears the view model's cached state, then relaunches the app's launch activity.
 */
package life.ongo.android.app.fragments.community

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.community.ui.MyCommunitiesAdapter
import app.ongo.client.android.R
import app.databinding.ProgressRecyclerBinding

import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.CommunityViewModel

class CommunitySelectorFragment : Fragment() {

    /**
     * These are assigned in onCreateView, and reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CommunityViewModel
    lateinit var authUtil: AuthUtil
    lateinit var binding: ProgressRecyclerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = OGApplication.getComponent() as AppComponent
        viewModel = component.communityViewModelProvider.get()
        authUtil = component.authUtilProvider.get()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community_selector, container, false)

        viewModel.loadMyCommunity()

        // Binding to viewLifecycleOwner detaches the observers when the view is destroyed, so they
        // don't pile up when onCreateView runs again.
        viewModel.isLoading.observe(this.viewLifecycleOwner, Observer(::handleLoading))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each emission builds a new adapter over the non-null entries and replaces the previous
        // adapter.
        viewModel.myCommunities.observe(this.viewLifecycleOwner, Observer { list ->
            binding.recyclerView.adapter = MyCommunitiesAdapter({ community ->
                if (community.identifier.equals(OGCommunityManager.currentCommunity?.identifier, false)) {
                    // This runs only when the tapped identifier matches the current one exactly,
                    // since the comparison is case-sensitive.
                    Toast.makeText(context, "Current Community", Toast.LENGTH_SHORT).show()
                } else {
                    // With no current community set, a tapped community with a non-null identifier
                    // lands here.
                    OGCommunityManager.setCommunity(community)

                    // Reset cached state tied to the previous community
                    viewModel.clearAttachment()
                    viewModel.invalidateFeed()
                    viewModel.invalidateDetails()
                    viewModel.clearDetailStates()
                    refreshMainActivity()
                }
            }, list.filterNotNull())
        })

        return binding.root
    }

    private fun refreshMainActivity() {
        val fragment = this
        // Restarts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP and finishes the
        // host, so the screens are rebuilt for the new community.
        val intent = fragment.requireContext().packageManager.getLaunchIntentForPackage(fragment.requireContext().packageName)
            ?.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }

        fragment.startActivity(intent!!)
        fragment.activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A host that is not an OGActivity keeps its toolbar and navigation unchanged.
        val activity = activity as? OGActivity
        activity?.let {
            it.setToolbarLogoVisible(false)
            it.setBottomNavigationVisible(true)
            it.setToolbarContainerVisible(true)
        }
    }

    fun handleLoading(it: Boolean) {

    }
}
