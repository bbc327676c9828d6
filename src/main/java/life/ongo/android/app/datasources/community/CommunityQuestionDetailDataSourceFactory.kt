/*
 * Builds paged question detail sources from the params and update callback held in this factory
 * when create is called.
 */
package life.ongo.android.app.datasources.community

import androidx.paging.DataSource
import community.CommunityEntity
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.repositories.OGCommunityRepository

class CommunityQuestionDetailDataSourceFactory(

        private val communityRepository: OGCommunityRepository
) : DataSource.Factory<Int, CommunityEntity>() {

    /**
     * Only create assigns this, so it always refers to the most recently built source.
     */
    var dataSource: CommunityQuestionDetailDataSource? = null
        private set
    /**
     * Read only inside create, so a new value takes effect for the next source built, not the
     * current one.
     */
    var params: CommunityDetailDataSourceParams = CommunityDetailDataSourceParams()
    var questionUpdate: ((OGCommunityQuestion) -> Unit)? = null

    override fun create(): DataSource<Int, CommunityEntity> {
        val source = CommunityQuestionDetailDataSource(communityRepository, params, questionUpdate)
        dataSource = source
        return source
    }
}
