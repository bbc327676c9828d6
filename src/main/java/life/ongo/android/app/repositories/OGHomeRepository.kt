/*
 * Wraps the HomeService calls for home cards and user notifications, logging failures and
 * returning fallback values. Each call raises a shared request counter before calling the service
 * and lowers it in a finally block, so the count comes back down even when the call throws. The
 * counter's setter changes isLoading only when the count moves between zero and non-zero. The two
 * fetch calls switch to the IO dispatcher, while markNotificationAsRead launches its own coroutine
 * and does not wait for it.
 */
package life.ongo.android.app.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel
import life.ongo.android.app.models.api.home.OGUserNotification
import life.ongo.android.app.models.local.home.HomeCardMediaType
import life.ongo.android.app.models.local.home.HomeCardPresenter
import api.models.HomeService
import logging.Logger
import livedata.setValueIfMutable

/**
 * Repository over the [HomeService] interface that counts running requests
 * and exposes whether any are in flight through [isLoading].
 */
class OGHomeRepository(private val homeService: HomeService) {

    // isLoading only changes when the count of running requests leaves or reaches zero
    private var mLoadingOps = 0
        set(mLoadingOps) {
            // The new count is compared with the old one in field: going from 0 to 1 sets true,
            // from 1 to 2 or 2 to 1 leaves isLoading alone, and from 1 to 0 sets false.
            if (mLoadingOps > 0 && field == 0) {
                this.isLoading.setValueIfMutable(true)
            } else if (mLoadingOps == 0 && field > 0) {
                this.isLoading.setValueIfMutable(false)

            }
            // The assignment comes after the checks, because they need the previous count.
            field = mLoadingOps
        }

    val isLoading: LiveData<Boolean> = MutableLiveData(false)

    // Under the repository's lock, since the requests run at once on IO threads.
    private fun changeLoadingOps(delta: Int) {
        synchronized(this) { mLoadingOps += delta }
    }

    suspend fun fetchHomeCards(): List<HomeCardPresenter>? = withContext(Dispatchers.IO) {
        changeLoadingOps(1)
        try {
            var homeCarouselCard: OGHomeCardProgramCarousel? = null

            // A carousel failure is only logged, so the list still starts with a carousel
            // presenter whose carousel and programIteration are null.
            try {
                val carouselCards = homeService.fetchHomeCarouselCards()
                homeCarouselCard = carouselCards.results.firstOrNull()
            } catch (ignored: Exception) {
                Logger.logError(ignored)
            }

            val homeCardPresenters = arrayListOf(HomeCardPresenter(
                mediaType = HomeCardMediaType.CURRENT_PROGRAM_CAROUSEL,
                carousel = homeCarouselCard,
                programIteration = homeCarouselCard?.programIteration))

            // Unlike the carousel call, a failure here goes to the outer catch and makes the whole
            // result null.
            val homeCards = homeService.fetchHomeCards()
            homeCardPresenters.addAll(homeCards.map { homeCard -> homeCard.toHomeCardPresenter() })

            homeCardPresenters
        } catch (e: Exception) {
            Logger.logError(e)
            null
        } finally {
            changeLoadingOps(-1)
        }
    }

    suspend fun fetchUserNotifications(page: Int, limit: Int): List<OGUserNotification> = withContext(Dispatchers.IO) {
        changeLoadingOps(1)
        try {
             homeService.fetchUserNotifications(page, limit).results
        } catch (e: Exception) {
            Logger.logError(e)
            listOf()
        } finally {
            changeLoadingOps(-1)
        }
    }

    /**
     * This does not switch dispatcher, so it runs in the caller's context; a failure or a null
     * unreadCount returns 0.
     */
    suspend fun getUnreadNotificationCount(): Int {
        changeLoadingOps(1)
        try {
             return  homeService.unreadNotificationCount().unreadCount ?: 0
        } catch (e: Exception) {
            Logger.logError(e)
        } finally {
            changeLoadingOps(-1)
        }
        return 0
    }

    suspend fun markAllNotificationAsRead() {
        changeLoadingOps(1)
        try {
            homeService.markAllNotificationsAsRead()
        } catch (e: Exception) {
            Logger.logError(e)
        } finally {
            changeLoadingOps(-1)
        }

    }

    fun markNotificationAsRead(item: OGUserNotification) {
        // The caller returns before the request runs, and any error is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            changeLoadingOps(1)
            try {
                homeService.markNotificationAsRead(item.objectId)
            } catch (e: Exception) {
                Logger.logError(e)
            } finally {
                changeLoadingOps(-1)
            }
        }
    }
}
