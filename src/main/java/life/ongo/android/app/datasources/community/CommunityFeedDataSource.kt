/*
 * Feeds the community list to Android paging by page number: loadInitial fetches page 1 and
 * returns 2 as the next key, loadAfter fetches the requested page and moves the key up by one, and
 * loadBefore moves it down. Each load starts its own coroutine on the IO dispatcher and passes its
 * results to the paging callback from there. Repository failures and missing results are logged
 * and become empty pages instead of errors.
 */
package life.ongo.android.app.datasources.community

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.models.api.community.OGCommunityFeedResponse
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.repositories.OGCommunityRepository
import logging.Logger

class CommunityFeedDataSource(private val repository: OGCommunityRepository) :
    PageKeyedDataSource<Int, OGCommunityFeedResult>() {


    companion object {
        const val noResultsError = "No results found"
    }

    /**
     * Used by loadAfter and loadBefore. A fetch that throws gives an empty list, and so does a
     * response with null results: that case throws noResultsError into the catch just below, so it
     * is logged as well.
     */
    private suspend fun loadResults(page: Int): List<OGCommunityFeedResult> {
        var response: OGCommunityFeedResponse? = null
        try {
            response = repository.fetchCommunityFeed(page)
        } catch (ex: Exception) {
            Logger.error(ex)
            return listOf()
        }
        try {
            Logger.debug(response?.results.toString())
            if (response?.results != null) {
                return response.results ?: listOf()
            }
            throw Exception(noResultsError)
        } catch (ex: Exception) {
            Logger.error(ex)
            return listOf()
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OGCommunityFeedResult>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val results = loadResults(params.key)
            // The next key is params.key + 1 whether or not the page was empty, so loading page 3
            // hands back 4.
            callback.onResult(results, params.key + 1)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OGCommunityFeedResult>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val results = loadResults(params.key)
            callback.onResult(results, params.key - 1)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, OGCommunityFeedResult>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Page 1 is fetched here, and 2 is returned as the next key to match loadAfter's
            // +1 step. A failure is logged and becomes an empty first page.
            val results = try {
                val response = repository.fetchCommunityFeed(1)
                response?.results ?: listOf()
            } catch (ex: Exception) {
                Logger.error(ex)
                listOf<OGCommunityFeedResult>()
            }
            callback.onResult(results, null, 2)
        }
    }

}
