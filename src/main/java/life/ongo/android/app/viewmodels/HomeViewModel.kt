/*
 * Backs the home screen with LiveData for paged notifications, an unread count, a refreshing flag
 * and the home cards. Cards are fetched in a coroutine on the IO dispatcher, and each carousel
 * item of the first card is then marked completed and premium from that card's program iteration
 * and from the track loaded for its first carousel item. The notification actions invalidate the
 * factory's current data source so the paged list reloads, then request a fresh unread count and
 * clear the refreshing flag.
 */
package life.ongo.android.app.viewmodels

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.compose.foundation.text.k_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import livedata.setValueIfMutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.datasources.home.HomeNotificationDataSourceFactory
import life.ongo.android.app.models.local.home.HomeCardPresenter
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGHomeRepository
import logging.Logger
import notifications.HomeNotificationItem

class HomeViewModel(
        val homeNotificationDataSourceFactory: HomeNotificationDataSourceFactory,
        private val homeRepository: OGHomeRepository,
        private val catalogRepository: OGCatalogRepository
) : ViewModel() {

    val isRefreshing = MutableLiveData(false)
    val isLoading = homeRepository.isLoading
    val unreadNotificationCount = MutableLiveData(0)

    /**
     * Placeholders are off and pages hold 50 items each.
     */
    private val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .build()

    val pagedNotifications =
        LivePagedListBuilder(
            homeNotificationDataSourceFactory,
            pagedListConfig)
            .setFetchExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .setBoundaryCallback(object: PagedList.BoundaryCallback<HomeNotificationItem>() {
                // An empty notification result turns the refreshing flag on; only
                // markAllNotificationsAsRead or reloadNotificationsList turn it off again.
                override fun onZeroItemsLoaded() {
                    isRefreshing.setValueIfMutable(true)
                }
            })
            .build()

    /**
     * Holds an empty list at start and null after a failed load, so the UI can tell "nothing yet"
     * from "error".
     */
    var cards = MutableLiveData<List<HomeCardPresenter>?>(emptyList<HomeCardPresenter>())

    fun loadCards(isRefresh: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null left by an earlier failure is replaced by an empty list before the fetch
            // starts.
            if(cards.value == null) {
                cards.setValueIfMutable(emptyList<HomeCardPresenter>())
            }

            try {
                k_2.C("home-load-start", null)
                val cardResponse = homeRepository.fetchHomeCards()

                if(cardResponse != null) {
                    // Only the first carousel item's track is loaded, and its premium flag is
                    // applied to every item; with no cards or no items the track is null and each
                    // item gets false.
                    val track = cardResponse.firstOrNull()?.carousel?.items?.firstOrNull()?.objectId?.let { trackObjectId ->
                        catalogRepository.loadTrackFrom(trackObjectId, false)
                    }

                    val trackSessionIds = cardResponse.firstOrNull()?.programIteration?.sessionsCompleted?.map {
                        it.trackSession
                    }

                    cardResponse.firstOrNull()?.carousel?.items?.forEach { carouselItem ->
                        // A carousel item is completed when its object id is among the program iteration's completed sessions
                        carouselItem.isCompleted = trackSessionIds?.contains(carouselItem.objectId) ?: false
                        carouselItem.isPremium = track?.isPremium ?: false
                    }

                    k_2.C("home-load-success", null)
                }
                // A null response also leaves cards null, the same as the failure path.
                cards.setValueIfMutable(cardResponse)
            } catch (e: Exception) {
                Logger.logException(e)
                cards.setValueIfMutable(null)
            }
        }
    }

    fun markAllNotificationsAsRead() {
        viewModelScope.launch(Dispatchers.IO) {
            homeRepository.markAllNotificationAsRead()
            updateUnreadNotificationCount()
            // Invalidation happens only after mark-as-read returns, so the reloaded pages show the
            // read state; with no data source yet created, nothing reloads.
            homeNotificationDataSourceFactory.dataSource?.invalidate()
            isRefreshing.setValueIfMutable(false)
        }
    }

    fun reloadNotificationsList() {
        homeNotificationDataSourceFactory.dataSource?.invalidate()
        // The count is fetched in its own coroutine, so the refreshing flag may clear before the
        // new count arrives.
        updateUnreadNotificationCount()
        isRefreshing.setValueIfMutable(false)
    }

    fun updateUnreadNotificationCount() {
        viewModelScope.launch(Dispatchers.IO) {
            unreadNotificationCount.setValueIfMutable(homeRepository.getUnreadNotificationCount())
        }
    }
}
