/*
 * Paging factory for the filtered library list that joins the catalog, favorites and download
 * sources with the current filter params into a new LibraryFilteredDataSource on each create()
 * call.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGUserFavoritesRepository
import ui.library.CatalogItem

class LibraryFilteredDataSourceFactory(
    private val catalogRepository: OGCatalogRepository,
    private val favoritesRepository: OGUserFavoritesRepository,
    private val downloadManager: DownloadManager
) : DataSource.Factory<Int, CatalogItem>() {

    private var dataSource: LibraryFilteredDataSource? = null
    /**
     * Read only inside create(), so a change takes effect only when the paging library builds the
     * next data source, for example after an invalidation.
     */
    var params: LibraryFilterParams = LibraryFilterParams()

    override fun create(): DataSource<Int, CatalogItem> =
        LibraryFilteredDataSource(catalogRepository, favoritesRepository, downloadManager, params).also { dataSource = it }

    fun getDataSource(): LibraryFilteredDataSource? = dataSource
}
