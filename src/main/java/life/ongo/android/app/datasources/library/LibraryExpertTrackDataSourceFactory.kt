/*
 * Paging factory that builds a SettingExpertTrackDataSource from the catalog repository on each
 * create() call and keeps the newest instance.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import life.ongo.android.app.datasources.settings.SettingExpertTrackDataSource
import life.ongo.android.app.repositories.OGCatalogRepository
import ui.library.CatalogItem

class LibraryExpertTrackDataSourceFactory(
    private val catalogRepository: OGCatalogRepository
) : DataSource.Factory<Int, CatalogItem>() {

    private var dataSource: SettingExpertTrackDataSource? = null

    override fun create(): DataSource<Int, CatalogItem> =
        SettingExpertTrackDataSource(catalogRepository).also { dataSource = it }

    /**
     * Returns null until the paging library has called create() at least once.
     */
    fun getDataSource(): SettingExpertTrackDataSource? = dataSource
}
