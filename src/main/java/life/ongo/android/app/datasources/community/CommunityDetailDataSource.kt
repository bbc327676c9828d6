/*
 * Loads community detail pages with 1-based integer keys. Each load callback starts a coroutine on
 * Dispatchers.IO, asks the subclass's loadResults for the page, and passes the result with the
 * neighbouring keys back to the paging library from that background thread.
 */
package life.ongo.android.app.datasources.community

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import life.ongo.android.app.repositories.OGCommunityRepository
import community.CommunityEntity
import preferences.PreferenceStore

/**
 * Paged source of community detail items; subclasses load each page via [loadResults].
 */
abstract class CommunityDetailDataSource(
    val communityRepository: OGCommunityRepository,
    val params: CommunityDetailDataSourceParams
) : PageKeyedDataSource<Int, CommunityEntity>() {

    val prefs = PreferenceStore()

    /**
     * Inside the load methods, params means the paging request and not the constructor's params
     * property.
     */
    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, CommunityEntity>) {
        CoroutineScope(Dispatchers.IO).launch {
            val key = params.key
            callback.onResult(loadResults(key, params.requestedLoadSize), key + 1)
        }
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, CommunityEntity>) {
        CoroutineScope(Dispatchers.IO).launch {
            val key = params.key
            // The previous key never drops below 1. For example, key 3 gives 2, key 2 gives 1, and
            // key 1 also gives 1.
            callback.onResult(loadResults(key, params.requestedLoadSize), if (key > 2) key - 1 else 1)
        }
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, CommunityEntity>) {
        CoroutineScope(Dispatchers.IO).launch {
            val key = 1
            // The first page is always key 1, with no previous key and next key 2.
            callback.onResult(loadResults(key, params.requestedLoadSize), null, key + 1)
        }
    }

    abstract suspend fun loadResults(page: Int, pageSize: Int): List<CommunityEntity>

}
