/*
 * Pages expert-track catalog items narrowed by the search query from a SettingFiltedTrackParams,
 * starting at page 1. Each load launches its own IO coroutine, fetches the requested page and
 * passes the items with the neighbouring key to the Paging callback.
 */
package life.ongo.android.app.datasources.settings

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import life.ongo.android.app.repositories.OGCatalogRepository
import logging.Logger
import ui.library.CatalogItem

class SettingFilteredTrackDataSource(
    private val repository: OGCatalogRepository,
    private val params: SettingFiltedTrackParams
) :
    PageKeyedDataSource<Int, CatalogItem>() {

    /**
     * The query comes from the constructor params, because inside the load methods the name params
     * is shadowed by Paging's LoadParams, whose key is the page. Failures are logged and yield an
     * empty list.
     */
    private suspend fun loadResults(page: Int): List<CatalogItem> {
        return try {
            repository.getExpertTracks(page, params.searchQuery)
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
            callback.onResult(
                results,
                if (params.key > 1) {
                    // A key of 3 gives a previous key of 2, and a key of 1 gives 0.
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
            // Page 1 has no previous key, and the next load asks for page 2.
            callback.onResult(results, null, 2)
        }
    }
}
