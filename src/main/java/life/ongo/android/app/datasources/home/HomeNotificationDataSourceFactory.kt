/*
 * Builds a new HomeNotificationDataSource on each create() call and keeps a reference to the most
 * recently created one.
 */
package life.ongo.android.app.datasources.home

import notifications.HomeNotificationItem
import androidx.paging.DataSource
import life.ongo.android.app.repositories.OGHomeRepository

class HomeNotificationDataSourceFactory(
    private val homeRepository: OGHomeRepository
) : DataSource.Factory<Int, HomeNotificationItem>() {
    /**
     * Null until create() is first called; each later call replaces it.
     */
    var dataSource: HomeNotificationDataSource? = null
    override fun create(): DataSource<Int, HomeNotificationItem> {
        dataSource =
            HomeNotificationDataSource(homeRepository)

        return dataSource!!
    }
}
