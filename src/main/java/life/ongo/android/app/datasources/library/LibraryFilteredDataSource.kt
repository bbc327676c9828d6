/*
 * Pages library items selected by a LibraryFilterParams, using one of three sources: downloaded
 * items, bookmarked favorites converted to catalog items, or a paged catalog search. Each load
 * launches an IO coroutine, calls loadResults and returns the items with an adjacent page key.
 * Failures are logged and produce an empty page. Only the search source uses the page number, so
 * only the search offers a second page after the initial load.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGUserFavoritesRepository
import kotlinx.coroutines.CoroutineScope
import ui.library.CatalogItem
import logging.Logger

class LibraryFilteredDataSource(
    private val repository: OGCatalogRepository,
    private val favoritesRepository: OGUserFavoritesRepository,
    private val downloadManager: DownloadManager,
    private val params: LibraryFilterParams,
) : PageKeyedDataSource<Int, CatalogItem>() {

    /**
     * Reads the constructor's params, not the load methods' own params argument, which shadows the
     * field inside those overrides.
     */
    private suspend fun loadResults(page: Int) : List<CatalogItem> {
        return try {
            when {
                // When both flags are set, downloads win because this branch is checked first.
                // Downloads and bookmarks ignore page and return their whole list.
                params.showDownloads -> {
                    downloadManager.getDownloadedItems()
                }
                params.showBookmarks -> {
                    favoritesRepository.getAllFavorites().map { it.toCatalogItem() }
                }
                else -> {
                    // This is the only branch that passes page, together with the query, tags,
                    // duration and type filters.
                    repository.fetchLibrarySearch(page, params.searchQuery, params.filteredTags, params.duration, params.filterType)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            emptyList()
        }
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, CatalogItem>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val catalogItems = loadResults(page = params.key)
            // The next key is the requested key plus one, so key 4 leads to 5.
            callback.onResult(catalogItems, params.key + 1)
        }
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, CatalogItem>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val catalogItems = loadResults(page = params.key)
            // Floored at 1: params.key of 3 gives 2, and 2 or less gives 1.
            callback.onResult(catalogItems, if (params.key > 2) params.key - 1 else 1)
        }
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, CatalogItem>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val catalogItems = loadResults(page = 1)
            // The qualified this@ reference is needed because the override's params parameter
            // hides the field. Search results get next key 2. Downloads or bookmarks get null,
            // which ends paging after the single list.
            callback.onResult(catalogItems, null, if (!this@LibraryFilteredDataSource.params.showDownloads && !this@LibraryFilteredDataSource.params.showBookmarks) 2 else null)
        }
    }
}
