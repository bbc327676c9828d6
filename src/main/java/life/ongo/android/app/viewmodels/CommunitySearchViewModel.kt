/*
 * Exposes community search results as a paged LiveData list built from the data source factory.
 * Callers set query, includeOwned, includeJoined and page, then call invalidateSearch so the next
 * load uses them.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import life.ongo.android.app.datasources.community.CommunitySearchDataSourceFactory
import life.ongo.android.app.datasources.community.CommunitySearchDataSourceParams
import life.ongo.android.app.repositories.OGCommunityRepository

class CommunitySearchViewModel(
    private val communitySearchDataSourceFactory: CommunitySearchDataSourceFactory,
    val communityRepository: OGCommunityRepository
) : ViewModel() {

    companion object {
        const val PAGE_SIZE = 25
    }

    var query: String? = null
    var includeOwned = true
    var includeJoined = true
    var page = 1

    /**
     * Loads 25 items per page, the first load included, with no placeholders for unloaded items.
     */
    val pagedList = LivePagedListBuilder(
        communitySearchDataSourceFactory,
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .build()
    )
        .build()

    /**
     * Seeded once from page at construction; assigning page later does not change it.
     */
    val pageNumber = MutableLiveData(page)

    fun invalidateSearch() {
        val params = CommunitySearchDataSourceParams(
            searchQuery = query,
            showQuestions = includeOwned,
            showPosts = includeJoined,
            sortOrder = page
        )
        // Params are set before invalidating, because invalidation makes the paged list ask the
        // factory for a new data source.
        communitySearchDataSourceFactory.params = params
        communitySearchDataSourceFactory.dataSource?.invalidate()
    }
}
