/*
 * Feeds a Paging list of expert-track catalog items, fetching one repository page per integer key,
 * starting at page 1. loadInitial loads page 1 and names 2 as the next key, while loadAfter and
 * loadBefore load the key they are given and hand back its neighbour. Each load launches its own
 * IO coroutine and answers the callback from that thread.
 */
package life.ongo.android.app.datasources.settings

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import life.ongo.android.app.repositories.OGCatalogRepository
import logging.Logger
import ui.library.CatalogItem

class SettingExpertTrackDataSource(private val repository: OGCatalogRepository) :
    PageKeyedDataSource<Int, CatalogItem>() {

    /**
     * Turns any repository exception into a logged empty list, so the callback is always answered
     * and paging does not stall.
     */
    private suspend fun loadResults(page: Int): List<CatalogItem> {
        return try {
            repository.getExpertTracks(page)
        } catch (e: Exception) {
            Logger.error(e)
            listOf()
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, CatalogItem>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val results = loadResults(params.key)
            callback.onResult(results, params.key + 1)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, CatalogItem>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val results = loadResults(params.key)
            // The previous key steps down by one while the key is above 1, so key 3 gives 2, and
            // key 1 or lower gives 0.
            callback.onResult(
                results,
                if (params.key > 1) {
                    params.key - 1
                } else {
                    0
                }
            )
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CatalogItem>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val results = loadResults(1)
            callback.onResult(results, null, 2)
        }
    }
}
