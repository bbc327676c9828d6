/*
 * Builds a new paged search data source on each create call, copying in whatever search params are
 * set at that moment.
 */
package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import community.CommunityEntity
import life.ongo.android.app.repositories.OGCommunityRepository

class CommunitySearchDataSourceFactory(
    private val communityRepository: OGCommunityRepository
) : DataSource.Factory<Int, CommunityEntity>() {

    /**
     * Only create assigns this, so it tracks the newest source.
     */
    var dataSource: CommunitySearchDataSource? = null
        private set
    /**
     * Set this before the next create call, because a running source keeps the params it was built
     * with.
     */
    var params: CommunitySearchDataSourceParams = CommunitySearchDataSourceParams()

    override fun create(): DataSource<Int, CommunityEntity> {
        val source = CommunitySearchDataSource(communityRepository, params)
        dataSource = source
        return source
    }
}
