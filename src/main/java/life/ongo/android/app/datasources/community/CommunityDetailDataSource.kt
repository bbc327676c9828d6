package life.ongo.android.app.datasources.community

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
) : j2.g_2<Int, CommunityEntity>() {

    val prefs = PreferenceStore()

    /**
     * Each load returns at once; the callback runs later, inside the launched coroutine.
     */
    override fun loadAfter(params: j2.g_2.f<Int>, callback: j2.g_2.a_2<Int, CommunityEntity>) {
        ba.a_2.a(Dispatchers.IO).launch {
            val key = params.a
            callback.a(loadResults(key, params.b), key + 1)
        }
    }

    override fun loadBefore(params: j2.g_2.f<Int>, callback: j2.g_2.a_2<Int, CommunityEntity>) {
        ba.a_2.a(Dispatchers.IO).launch {
            val key = params.a
            // The previous key drops by one but never below 1, e.g. 5 gives 4 and 2 gives 1.
            callback.a(loadResults(key, params.b), if (key > 2) key - 1 else 1)
        }
    }

    override fun loadInitial(params: j2.g_2.e_2<Int>, callback: j2.g_2.c_2<Int, CommunityEntity>) {
        ba.a_2.a(Dispatchers.IO).launch {
            // The initial load always starts at page 1, so the next key is 2.
            val key = 1
            callback.a(loadResults(key, params.a), key + 1)
        }
    }

    abstract suspend fun loadResults(page: Int, pageSize: Int): List<CommunityEntity>

}
