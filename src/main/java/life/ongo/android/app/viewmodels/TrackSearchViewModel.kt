/*
 * Exposes two paged track lists, one built from the expert-track factory and one from the
 * filtered-track factory, and switches between them based on the search text. updateSearchQuery
 * stores the query and copies it into the shared settings object. When a query is present, it
 * hands that object to the filtered factory. It then invalidates the current data source of the
 * matching factory so that list reloads.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import life.ongo.android.app.datasources.library.LibraryExpertTrackDataSourceFactory
import life.ongo.android.app.datasources.library.LibraryFilteredTrackDataSourceFactory
import life.ongo.android.app.datasources.settings.SettingFiltedTrackParams as SettingFilteredTrackParams
import life.ongo.android.app.repositories.OGCatalogRepository

class TrackSearchViewModel(settingExpertTrackDataSourceFactory: LibraryExpertTrackDataSourceFactory,
                           settingFilteredTrackDataSourceFacetory: LibraryFilteredTrackDataSourceFactory,
                           val catalogRepository: OGCatalogRepository) : ViewModel() {

    val expertTrackFactory = settingExpertTrackDataSourceFactory
    val filteredTrackFactory = settingFilteredTrackDataSourceFacetory

    /**
     * Both lists share this config: pages of one item, with no placeholders.
     */
    private val pageConfig = PagedList.Config.Builder()
                                            .setEnablePlaceholders(false)
                                            .setPageSize(1)
                                            .build()

    val expertTracks = LivePagedListBuilder(settingExpertTrackDataSourceFactory, pageConfig).build()

    val filteredTracks = LivePagedListBuilder(settingFilteredTrackDataSourceFacetory, pageConfig).build()

    var searchQuery: String? = null
    @JvmField
    var searchActive: MutableLiveData<Boolean> = MutableLiveData(false)

    var settings: SettingFilteredTrackParams = SettingFilteredTrackParams()

    fun hasSearchQuery(): Boolean {
        // Null and the empty string both mean no query; a blank string such as " " still counts as
        // a query.
        return searchQuery != null && searchQuery != ""
    }

    fun updateSearchQuery(query: String?) {

        this.searchQuery = query

        var dataSource: DataSource<*, *>?;

        if (hasSearchQuery()) {

            settings.searchQuery = searchQuery

            filteredTrackFactory.params = settings;

            dataSource =  filteredTrackFactory.getDataSource()

        } else {

            // On this path the filtered factory's params are not reassigned; only the query inside
            // settings is cleared.
            settings.searchQuery = null

            dataSource =  expertTrackFactory.getDataSource()
        }

        // Invalidating makes the matching LivePagedListBuilder take a fresh data source from its
        // factory and emit a new list. If getDataSource returns null, nothing reloads. Example:
        // passing "" invalidates only the expert source.
        dataSource?.invalidate()

    }
}
