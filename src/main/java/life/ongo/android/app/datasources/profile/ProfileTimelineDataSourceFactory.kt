/*
 * Creates a ProfileTimelineDataSource for the userId set at creation time and keeps the most
 * recently created one in dataSource.
 */
package life.ongo.android.app.datasources.profile

import androidx.paging.DataSource
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.repositories.OGProfileRepository

class ProfileTimelineDataSourceFactory(
    private val profileRepository: OGProfileRepository
) : DataSource.Factory<Int, OGProfileTimelineItem>() {
    var dataSource: ProfileTimelineDataSource? = null
    /**
     * This is an empty string when there is no current user id, and changing it affects only
     * sources created afterwards.
     */
    var userId: String = OGUser.currentUserId ?: ""

    override fun create(): DataSource<Int, OGProfileTimelineItem> {
        return ProfileTimelineDataSource(
            profileRepository,
            userId
        ).apply {
            dataSource = this
        }
    }
}
