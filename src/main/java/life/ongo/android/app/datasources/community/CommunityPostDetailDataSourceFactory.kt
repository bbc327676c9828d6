/*
 * Builds paged post detail sources from the params and update callback held in this factory at the
 * moment create runs.
 */
package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import community.CommunityEntity
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.repositories.OGCommunityRepository

class CommunityPostDetailDataSourceFactory(
        private val communityRepository: OGCommunityRepository
) : DataSource.Factory<Int, CommunityEntity>() {

    /**
     * Only create assigns this, so it always refers to the most recently built source.
     */
    var dataSource: CommunityPostDetailDataSource? = null
        private set
    /**
     * Read only inside create, so changing it affects the next source built, not the one already
     * running.
     */
    var params: CommunityDetailDataSourceParams = CommunityDetailDataSourceParams()
    var postUpdate: ((OGCommunityPost) -> Unit)? = null

    override fun create(): DataSource<Int, CommunityEntity> {
        val source = CommunityPostDetailDataSource(communityRepository, params, postUpdate)
        dataSource = source
        return source
    }
}
