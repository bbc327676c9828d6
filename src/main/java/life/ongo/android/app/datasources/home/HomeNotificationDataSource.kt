/*
 * Pages the user's notifications from the home repository into a paged list, grouping each fetched
 * page by age into four buckets and putting a title header before each non-empty bucket. Every
 * load launches a new coroutine on the default dispatcher, runs loadResults and passes its list to
 * the paging callback. Page keys are integers: the first load asks for page 1 and reports 2 as the
 * next key. A fetch or grouping failure is logged and delivered as an empty page.
 */
package life.ongo.android.app.datasources.home

import notifications.HomeNotificationItem
import androidx.paging.PageKeyedDataSource
import app.ongo.client.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.home.OGUserNotification
import life.ongo.android.app.repositories.OGHomeRepository
import logging.Logger
import org.threeten.bp.ZonedDateTime

class HomeNotificationDataSource(private val homeRepository: OGHomeRepository) :
    PageKeyedDataSource<Int, HomeNotificationItem>() {
    /**
     * Grouping is done per fetched page only, so each later page starts its own headers; an empty
     * return means either no notifications or a logged failure.
     */
    private suspend fun loadResults(
        page: Int,
        pageSize: Int
    ): List<HomeNotificationItem> {
        val response: List<OGUserNotification> = try {
            homeRepository.fetchUserNotifications(page, pageSize)
        } catch (ex: Exception) {
            Logger.e(ex)
            return emptyList()
        }

        return try {
            // For example, a notification created three days ago is before today and after week,
            // so it falls in the second bucket.
            val today = ZonedDateTime.now().minusDays(1)
            val week = ZonedDateTime.now().minusDays(8)
            val month = ZonedDateTime.now().minusMonths(1)

            // Titles follow the same order as allSessionDialogs below, so bucket i is labelled
            // with timePeriods[i].
            val timePeriods = listOf(
                OGApplication.getAppContext().getString(R.string.home_notification_new),
                OGApplication.getAppContext().getString(R.string.home_notification_week),
                OGApplication.getAppContext().getString(R.string.home_notification_month),
                OGApplication.getAppContext().getString(R.string.home_notification_earlier)
            )

            val todaySessionDialogFragments = response.filter {
                it.createdAt.isAfter(today)
            }.map {
                HomeNotificationItem(relatedNotification = it)
            }
            val weekSessionDialogFragments = response.filter {
                it.createdAt.isAfter(week) && it.createdAt.isBefore(today)
            }.map {
                HomeNotificationItem(relatedNotification = it)
            }
            val monthSessionDialogFragments = response.filter {
                it.createdAt.isAfter(month) && it.createdAt.isBefore(week)
            }.map {
                HomeNotificationItem(relatedNotification = it)
            }
            val earlierSessionDialogFragments = response.filter {
                it.createdAt.isBefore(month)
            }.map {
                HomeNotificationItem(relatedNotification = it)
            }

            val allSessionDialogs = listOf(
                todaySessionDialogFragments,
                weekSessionDialogFragments,
                monthSessionDialogFragments,
                earlierSessionDialogFragments
            )

            // Each non-empty period group is preceded by a header entry carrying the period's title
            val sortedDialogs = mutableListOf<HomeNotificationItem>()
            // If only the week and earlier buckets have items, the result is: week header, week
            // items, earlier header, earlier items.
            allSessionDialogs.forEachIndexed { index: Int, list: List<HomeNotificationItem> ->
                if (list.isNotEmpty()) {
                    sortedDialogs.add(
                        HomeNotificationItem(
                            title = timePeriods.getOrNull(index)
                        )
                    )
                    sortedDialogs.addAll(list)
                }
            }

            return sortedDialogs
        } catch (ex: Exception) {
            Logger.e(ex)
            return emptyList()
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, HomeNotificationItem>
    ) {
        // The requested size in params is not used: page 1 is fetched with 50 items, the previous
        // key is null and the next key is 2.
        CoroutineScope(Dispatchers.Default).launch {
            val fetchAmount = 50
            callback.onResult(loadResults(1, fetchAmount), null, 2)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, HomeNotificationItem>
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // Fetches the page named by the key with a fixed size of 50 and reports the following
            // page number as the next key.
            callback.onResult(loadResults(params.key, 50), params.key + 1)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, HomeNotificationItem>
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // Unlike the other loads, this one uses the requested load size, and it reports the
            // preceding page number as the previous key.
            callback.onResult(
                loadResults(params.key, params.requestedLoadSize),
                params.key - 1
            )
        }
    }

}
