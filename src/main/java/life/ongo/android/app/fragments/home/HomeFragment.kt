/*
 * Shows the home screen as a list of cards from a shared HomeViewModel, with swipe-to-refresh, an
 * error panel with a retry button, and a notifications menu item. onCreateView fetches the view
 * model, wires the binding and registers three observers on the view's lifecycle. Loading state
 * drives the refresh spinner, the card list fills the adapter and switches between list and error
 * panel, and unread-count changes rebuild the options menu. onResume and onPause show and hide the
 * activity's toolbar, bottom navigation, community button and, for two listed communities, the
 * Intercom launcher.
 */
package life.ongo.android.app.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.HomeFragmentBinding
import app.home.adapters.HomeCardAdapter
import app.di.AppComponent
import androidx.navigation.fragment.findNavController
import app.ui.showSnackbar
import listeners.HomeCardClickListener
import io.intercom.android.sdk.Intercom
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.home.HomeCardPresenter
import life.ongo.android.app.viewmodels.HomeViewModel
import logging.Logger

class HomeFragment : Fragment(), HomeCardClickListener {

    lateinit var binding: HomeFragmentBinding
    lateinit var viewModel: HomeViewModel

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // A count that has not been posted yet is null, which also differs from UNREAD_NONE, so
        // the unread menu variant is inflated in that case too.
        if (viewModel.unreadNotificationCount.value != UNREAD_NONE) {
            inflater.inflate(R.menu.menu_home_unread, menu)
        } else {
            inflater.inflate(R.menu.menu_home, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = (OGApplication.getComponent() as AppComponent).homeViewModelProvider.get()

        binding = HomeFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            homeRecyclerView.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(context)
            }
            // Swipe refresh calls loadCards with true and the retry button calls it with false.
            swipeRefresh.setOnRefreshListener {
                viewModel.loadCards(true)
            }
            errorReloadButton.setOnClickListener {
                viewModel.loadCards(false)
            }
        }

        val isLoadingObserver = Observer<Boolean> {
            binding.swipeRefresh.isRefreshing = it
            // Starting a load hides the error panel and shows the list, so a retry does not leave
            // the old error visible.
            if (it == true) {
                showError(false)
            }
        }

        val cardsObserver = Observer<List<HomeCardPresenter>?> { swipeContainers ->
            if (binding.homeRecyclerView.adapter == null) {
                val cardAdapter = HomeCardAdapter().apply { listener = this@HomeFragment }
                binding.homeRecyclerView.adapter = cardAdapter
            }
            // Both a null and an empty list count as an error, so the list is hidden and the error
            // panel is shown.
            showError(swipeContainers.isNullOrEmpty())
            (binding.homeRecyclerView.adapter as? HomeCardAdapter)?.apply {
                cardSwipeContainers = swipeContainers
                notifyDataSetChanged()
            }
        }

        val unreadObserver = Observer<Int> {
            // Invalidating makes the activity call onCreateOptionsMenu again, which picks the menu
            // variant from the new count.
            activity?.invalidateOptionsMenu()
        }

        viewModel.isLoading.observe(viewLifecycleOwner, isLoadingObserver)
        viewModel.cards.observe(viewLifecycleOwner, cardsObserver)
        viewModel.unreadNotificationCount.observe(viewLifecycleOwner, unreadObserver)

        // The count is requested only after the observers are registered, so the result reaches
        // unreadObserver.
        viewModel.updateUnreadNotificationCount()

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuHomeNotifications -> {
                // Open the notifications screen
                val action = ActionOnlyNavDirections(R.id.action_homeFragment_to_homeNotificationsFragment)
                x.Y(findNavController(), action)
                return true
            }
            else -> Logger.e("Home: Unhandled menu item!")
        }

        return false
    }

    override fun onPause() {
        super.onPause()
        // The Intercom launcher is hidden only for the two listed community identifiers, matching
        // the check in onResume, but the community button is hidden for every community.
        if (OGCommunityManager.currentCommunityIdentifier in arrayOf("com.samplecoach.strength-plan", "com.therunexperience")) {
            // Hide intercom button
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        }

        (activity as? OGActivity)?.setCommunityFabVisible(false)
    }

    override fun onResume() {
        super.onResume()
        if (OGCommunityManager.currentCommunityIdentifier in arrayOf("com.samplecoach.strength-plan", "com.therunexperience")) {
            // Show intercom button
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
        }

        // Restores the toolbar logo and bottom navigation, which HomeNotificationsFragment hides
        // when it opens.
        val ogActivity = activity as? OGActivity
        ogActivity?.let {
            it.setCommunityFabVisible(true)
            it.supportActionBar?.title = null
            it.supportActionBar?.setDisplayUseLogoEnabled(false)
            it.setToolbarLogoVisible(true)
            it.setBottomNavigationVisible(true)
            it.setToolbarContainerVisible(true)
            it.setUpBottomNavigation(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Record the home screen event
        k_2.D("home", null)
    }

    override fun showMessage(message: String) {
        (activity as? OGActivity)?.showSnackbar(R.id.ogActivityTop, message)
    }

    /**
     * Passing true hides the list and shows the error panel; passing false does the opposite, so
     * exactly one of the two is visible.
     */
    fun showError(visibility: Boolean) {
        binding.homeRecyclerView.visibility = if (!visibility) View.VISIBLE else View.GONE
        binding.homeErrorContainer.visibility = if (!visibility) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * A count of zero means no unread notifications and selects the plain menu.
         */
        val UNREAD_NONE = 0
    }
}

/** fragment_home's views under the names this screen uses (the binding holds them as recyclerView, errorContainer). */
private val HomeFragmentBinding.homeRecyclerView get() = recyclerView
private val HomeFragmentBinding.homeErrorContainer get() = errorContainer
