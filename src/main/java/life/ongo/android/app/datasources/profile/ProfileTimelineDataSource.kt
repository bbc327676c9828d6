/*
 * Pages a user's profile timeline using page numbers as keys: loadInitial fetches page 1, and
 * loadAfter and loadBefore move one page at a time until a page comes back empty. Each fetch is
 * regrouped into per-day runs headed by date separators. Every load runs in a new IO coroutine and
 * reports to the paging callback from there.
 */
package life.ongo.android.app.datasources.profile

import androidx.compose.foundation.text.k_2
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.services.retrofit.ProfileTimelineResponse
import logging.Logger
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ProfileTimelineDataSource(
    private val repository: OGProfileRepository,
    private val userId: String
) : PageKeyedDataSource<Int, OGProfileTimelineItem>() {
    // Groups dated items by day, each day preceded by a date separator item
    private fun groupSortByDate(response: ProfileTimelineResponse?): List<OGProfileTimelineItem> {
        // A null response, which is what a failed fetch produces, yields no items and no
        // separators.
        if (response == null)
            return emptyList()

        // Items without a date are dropped. groupBy keeps days in order of first appearance and
        // keeps items in response order within each day, so Mon 9:00, Tue 8:00, Mon 7:00 become
        // [Mon separator, Mon 9:00, Mon 7:00, Tue separator, Tue 8:00].
        val groupedEvents = response.results
            .filter { it?.date != null }
            .groupBy { it?.date?.toLocalDate() }
        val flatted = mutableListOf<OGProfileTimelineItem>()
        // Each separator carries its day at midnight in the device's default time zone.
        groupedEvents.forEach { (key, value) ->
            val dateSeparator = OGProfileTimelineItem.dateSeparator(
                ZonedDateTime.of(
                    key,
                    LocalTime.MIDNIGHT,
                    ZoneId.systemDefault()
                )
            )
            if (value.isNotEmpty()) {
                flatted.add(dateSeparator)
                flatted.addAll(value)
            }
        }
        return flatted
    }

    private suspend fun loadProfileTimelineResponse(userId: String, newOffset: Int):
            ProfileTimelineResponse? {
        k_2.C("profile-load-start", null)
        // Repository exceptions are logged and returned as null, so callers treat a failure like
        // an empty page.
        return try {
            val response = repository.fetchTimelineFeed(userId, newOffset)
            k_2.C("profile-load-success", null)
            response
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    private suspend fun loadResults(userId: String, key: Int): List<OGProfileTimelineItem> {
        val response = loadProfileTimelineResponse(userId, key)
        return if (response != null) groupSortByDate(response) else emptyList()
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OGProfileTimelineItem>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val results = loadResults(userId, params.key)
                // An empty page gives a null next key, which ends forward paging.
                val after = if (results.isEmpty()) null else params.key + 1
                k_2.C("profile-load-more", null)
                callback.onResult(results, after)
            } catch (e: Exception) {
                Logger.error(e)
                callback.onResult(emptyList(), null)
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OGProfileTimelineItem>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val results = loadResults(userId, params.key)
                // This mirrors loadAfter, stepping back one page number and stopping on an empty
                // page.
                val before = if (results.isEmpty()) null else params.key - 1
                callback.onResult(results, before)
            } catch (e: Exception) {
                Logger.error(e)
                callback.onResult(emptyList(), null)
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, OGProfileTimelineItem>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // If this fetch fails, the two blank items are still delivered, because
                // groupSortByDate maps null to an empty list.
                val response = loadProfileTimelineResponse(userId, 1)
                // Two blank items lead the first page
                val results = arrayListOf(OGProfileTimelineItem(), OGProfileTimelineItem())
                results.addAll(groupSortByDate(response))
                // There is no previous key, and 2 is the next key, so loadAfter continues from
                // page 2.
                callback.onResult(results, null, 2)
            } catch (e: Exception) {
                Logger.error(e)
                callback.onResult(emptyList(), null, null)
            }
        }
    }
}
