/*
 * Serves the full library catalog to Android Paging in numbered pages, starting at page 1. Each
 * load callback launches a coroutine on the IO dispatcher. The coroutine fetches one page through
 * the shared loadResults helper and passes the items and the neighbouring page key to the
 * callback. Fetch errors are logged and become an empty page, so the callback is still called.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.repositories.OGCatalogRepository
import kotlinx.coroutines.CoroutineScope
import ui.library.CatalogItem
import logging.Logger

class LibraryAllDataSource(
    private val repository: OGCatalogRepository,
) : PageKeyedDataSource<Int, CatalogItem>() {

    /**
     * Returns the repository's items for the page. Any Exception is logged and turns into an empty
     * list, so none of the load methods sees a throw from the fetch.
     */
    private suspend fun loadResults(page: Int): List<CatalogItem> {
        return try {
            repository.fetchLibraryAll(page)
        } catch (e: Exception) {
            Logger.error(e)
            emptyList()
        }
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, CatalogItem>,
    ) {
        // The fetch runs in a coroutine on the IO dispatcher, off the calling thread, and the
        // callback is invoked from inside that coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val catalogItems = loadResults(page = params.key)
            // The next key is always the requested key plus one, even when the page came back
            // empty: key 2 leads to 3.
            callback.onResult(catalogItems, params.key + 1)
        }
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, CatalogItem>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val catalogItems = loadResults(page = params.key)
            // Never goes below 0: params.key of 3 gives 2, and 1 or less gives 0.
            callback.onResult(catalogItems, if (params.key > 1) params.key - 1 else 0)
        }
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, CatalogItem>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The initial load always fetches page 1: no page before it, page 2 after it.
            val catalogItems = loadResults(page = 1)
            callback.onResult(catalogItems, null, 2)
        }
    }
}
