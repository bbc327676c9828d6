/*
 * Loads community search results page by page from the repository, using one-based integer page
 * numbers as keys. Each load launches a coroutine on the IO dispatcher in a new scope and passes
 * the page to the paging callback. Failures are logged and delivered as an empty page, so the
 * callback is still answered.
 */
package life.ongo.android.app.datasources.community

import androidx.paging.PageKeyedDataSource
import community.CommunityEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.repositories.OGCommunityRepository
import logging.Logger

class CommunitySearchDataSource(
    private val repository: OGCommunityRepository,
    private val params: CommunitySearchDataSourceParams
) : PageKeyedDataSource<Int, CommunityEntity>() {

    /// Return a list of community entities
    private suspend fun loadResults(page: Int, limit: Int, initialLoad: Boolean = false) : List<CommunityEntity> {
        // The search query and filters come from the constructor params, while page and limit come
        // from each paging request.
        return try {
            repository.fetchSearchResults(
                params.searchQuery,
                page,
                limit,
                params.showQuestions,
                params.showPosts,
                params.sortOrder,
                initialLoad)
        }
        catch (e: Exception) {
            Logger.error(e)
            // An empty list is what the paging callback receives when loading fails.
            listOf<CommunityEntity>()
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CommunityEntity>) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                // The key is the page number handed back by the previous load.
                val currentPage = params.key
                val results = loadResults(currentPage, params.requestedLoadSize, false)
                // The next key is always this page plus one: key 3 loads page 3 and points to 4.
                callback.onResult(results, currentPage + 1)
            }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CommunityEntity>) {
        CoroutineScope(Dispatchers.IO)
                .launch {
                    val currentPage = params.key
                    val results = loadResults(currentPage, params.requestedLoadSize, false)
                    // The previous key is clamped to at least 1: key 5 gives 4, and keys 2 or
                    // lower give 1.
                    val adjacentPageKey = if(params.key > 2) params.key - 1 else 1
                    callback.onResult(results, adjacentPageKey)
                }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CommunityEntity>
    ) {
        CoroutineScope(Dispatchers.IO)
                .launch {
                    var page = 1
                    val results = loadResults(page, params.requestedLoadSize, true)
                    // Null for the previous key tells the library there is nothing before page 1,
                    // and the next key is 2.
                    callback.onResult(results, null, page+1)
                }
    }


}
