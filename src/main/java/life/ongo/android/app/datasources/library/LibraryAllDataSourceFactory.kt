/*
 * Paging factory that builds a fresh LibraryAllDataSource over the catalog repository on each
 * create() call and remembers the newest one, so callers can reach it later.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.DataSource
import life.ongo.android.app.repositories.OGCatalogRepository
import ui.library.CatalogItem

class LibraryAllDataSourceFactory(private val catalogRepository: OGCatalogRepository) :
    DataSource.Factory<Int, CatalogItem>() {

    private var dataSource: LibraryAllDataSource? = null

    override fun create(): DataSource<Int, CatalogItem> =
        LibraryAllDataSource(catalogRepository).also { dataSource = it }

    fun getDataSource(): LibraryAllDataSource? = dataSource
}
