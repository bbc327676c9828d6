/*
 * Shows a paged list of notifications from the HomeViewModel, with swipe-to-refresh, a status line
 * and a mark-all-read menu action. onCreateView builds the adapter with a repository from the same
 * component, finds the views and registers observers for loading, refreshing and paged data. Each
 * new page list is submitted to the adapter, and once the submission is committed the status text
 * is recomputed from the loaded and page sizes. onViewCreated hides the toolbar logo and bottom
 * navigation, which HomeFragment.onResume shows again.
 */
package life.ongo.android.app.fragments.home

import app.home.adapters.HomeNotificationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.HomeViewModel
import notifications.HomeNotificationItem as HomeNotification
import logging.Logger

class HomeNotificationsFragment : Fragment() {
    lateinit var viewModel: HomeViewModel

    /**
     * Set in onCreateView and nullable because findViewById may find no view with the given id.
     */
    var swipeRefresh: SwipeRefreshLayout? = null
    var statusTextView: TextView? = null
    lateinit var notificationsAdapter: HomeNotificationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (OGApplication.getComponent() as AppComponent).let {
            viewModel = it.homeViewModelProvider.get()
            // The adapter and the view model come from the same component, and the adapter is
            // given the home repository.
            notificationsAdapter = HomeNotificationAdapter(it.homeRepositoryProvider.get())
        }

        val view = inflater.inflate(R.layout.fragment_home_notifications, container, false)

        // If the layout has no view with this id, the list is left without a layout manager or
        // adapter.
        view.findViewById<RecyclerView>(R.id.homeNotificationsRecyclerView)?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@HomeNotificationsFragment.context)
            adapter = notificationsAdapter
        }

        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.homeNotificationsSwipeRefresh)
        swipeRefresh?.setOnRefreshListener {
            viewModel.reloadNotificationsList()
        }
        statusTextView = view.findViewById(R.id.homeNotificationsStatusTextView)

        val isLoadingObserver = Observer<Boolean> { isLoading ->
            val showProgressBar = isLoading && notificationsAdapter.itemCount == 0
            if (showProgressBar) {
                notificationsAdapter.updateStatus(HomeNotificationAdapter.STATUS_LOADING)
            }
        }

        val isRefreshingObserver = Observer<Boolean> { isRefreshing ->
            swipeRefresh?.isRefreshing = isRefreshing
            if (!isRefreshing) {
                // When refreshing ends, any loading status on the adapter is cleared.
                notificationsAdapter.status = HomeNotificationAdapter.STATUS_NONE
            }
        }

        val pagedListObserver = Observer<PagedList<HomeNotification>> { list ->
            notificationsAdapter.submitList(list) {
                // An empty list gives loadedCount/pageSize, for example 0/20. A list holding at
                // least one page gives loadedCount/(pageSize*3), for example 25/60 for 25 items
                // with a page size of 20. A partial first page, such as 10 items, gives null and
                // clears the text.
                val status = ("${list.loadedCount}/${list.config.pageSize}".takeIf { list.isEmpty() } ?: "${list.loadedCount}/${list.config.pageSize * 3}".takeIf { list.size >= list.config.pageSize })
                statusTextView?.text = status
            }
        }

        viewModel.apply {
            isLoading.observe(viewLifecycleOwner, isLoadingObserver)
            isRefreshing.observe(viewLifecycleOwner, isRefreshingObserver)
            pagedNotifications.observe(viewLifecycleOwner, pagedListObserver)
        }

        // Required for the mark-all-read menu to be inflated and its clicks delivered here.
        setHasOptionsMenu(true)

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home_notifications, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuHomeMarkAllRead -> {
                viewModel.markAllNotificationsAsRead()
                return true
            }
            else -> Logger.e("Home: Unhandled menu item!")
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ogActivity = activity as? OGActivity
        ogActivity?.let {
            it.setToolbarLogoVisible(false)
            it.setBottomNavigationVisible(false)
            it.setToolbarContainerVisible(true)
        }
    }
}
