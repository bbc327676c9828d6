/*
 * Paging factory that builds a SettingFilteredTrackDataSource from the catalog repository and the
 * current params, and keeps a reference to the newest instance that callers may also replace or
 * clear.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import life.ongo.android.app.datasources.settings.SettingFilteredTrackDataSource
import life.ongo.android.app.datasources.settings.SettingFiltedTrackParams as SettingFilteredTrackParams
import life.ongo.android.app.repositories.OGCatalogRepository
import ui.library.CatalogItem

class LibraryFilteredTrackDataSourceFactory(
    private val catalogRepository: OGCatalogRepository
) : DataSource.Factory<Int, CatalogItem>() {

    private var dataSource: SettingFilteredTrackDataSource? = null
    /**
     * Captured when create() runs; the import alias gives SettingFiltedTrackParams the name
     * SettingFilteredTrackParams here.
     */
    var params: SettingFilteredTrackParams = SettingFilteredTrackParams()

    override fun create(): DataSource<Int, CatalogItem> =
        SettingFilteredTrackDataSource(catalogRepository, params).also { dataSource = it }

    fun getDataSource(): SettingFilteredTrackDataSource? = dataSource

    /**
     * Changes only the stored reference; it does not affect what create() builds next.
     */
    fun setDataSource(dataSource: SettingFilteredTrackDataSource?) {
        this.dataSource = dataSource
    }
}
