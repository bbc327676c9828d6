/*
 * Builds a new paged community feed data source each time the paging library calls create, and
 * keeps a reference to the newest one.
 */
package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.repositories.OGCommunityRepository

class CommunityFeedDataSourceFactory(
    private val communityRepository: OGCommunityRepository
) : DataSource.Factory<Int, OGCommunityFeedResult>() {

    /**
     * Replaced on every create call and null until the first one, so it always points at the
     * latest source.
     */
    var dataSource: CommunityFeedDataSource? = null

    override fun create(): DataSource<Int, OGCommunityFeedResult> {
        val source = CommunityFeedDataSource(communityRepository)
        dataSource = source
        return source
    }
}
