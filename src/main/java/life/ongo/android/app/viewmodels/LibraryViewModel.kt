/*
 * Backs the library screen with two paged catalog lists, one over the whole library and one over a
 * filtered query, and sends refreshes and filter changes to whichever data source matches the
 * current filter fields. The filter fields must be set before applyFilters, which copies them into
 * the filtered factory's params and then invalidates that source; hasNoFilters decides which of
 * the two sources is invalidated. Favorite toggles go through the favorites repository and, only
 * on success, flip the item's flag and re-post a paged list. Track and session lookups try the
 * download manager first and fall back to the catalog repository, publishing through LiveData
 * fields that are cleared before each load.
 */
package life.ongo.android.app.viewmodels

import life.ongo.android.app.models.api.community.OGCommunityTag
import androidx.arch.core.util.Function
import ui.library.CatalogItem
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.devcycle.sdk.android.api.DVCClient
import livedata.setValueSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory
import life.ongo.android.app.datasources.library.LibraryFilterParams
import life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGUserFavoritesRepository
import life.ongo.android.app.repositories.SessionDataRepository

class LibraryViewModel(
    private val libraryAllDataSourceFactory: LibraryAllDataSourceFactory,
    private val libraryFilteredDataSourceFactory: LibraryFilteredDataSourceFactory,
    private val downloadManager: DownloadManager,
    private val sessionDataRepository: SessionDataRepository,
    private val favoritesRepository: OGUserFavoritesRepository,
    val catalogRepository: OGCatalogRepository,
    private val dvcClient: DVCClient
) : ViewModel() {

    val selectedSession = MutableLiveData<OGSession?>()
    val loadState = MutableLiveData<String?>()
    /**
     * Exposes the download manager's observable list as is; nothing in this class writes to it.
     */
    val downloads: LiveData<List<SessionDownload>> = downloadManager.observeAll()

    val track = MutableLiveData<OGTrack?>()
    /**
     * Starts at -1, the same value loadTrack writes before each load, and is replaced by the
     * repository's next session index once the track arrives.
     */
    val currentSessionIndex = MutableLiveData<Int?>(-1)
    val sessions = MutableLiveData<List<String>>(listOf())

    var position = 0

    // Current library query params
    var isFavoritesOnly = false
    var isCompletedOnly = false
    /**
     * Only null counts as no query for hasNoFilters and isFilterActive, so an empty string still
     * counts as a filter.
     */
    var query: String? = null
    /**
     * Likewise an empty tags list is non-null and so still counts as an active filter.
     */
    var tags: List<String>? = null
    var difficulty: Int? = null
    var category: String? = null

    /**
     * Both lists are built once in init and never reassigned; reloading works by invalidating a
     * factory's current data source.
     */
    val allPagedList: LiveData<PagedList<CatalogItem>>
    val filteredPagedList: LiveData<PagedList<CatalogItem>>

    val tagsList = MutableLiveData<List<OGCommunityTag>?>(listOf())

    init {
        // Create the paged list configuration
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(25)
            .build()

        // Create the paged list for the filtered data source
        filteredPagedList = LivePagedListBuilder(libraryFilteredDataSourceFactory, config)
            // Pages are fetched on the main thread executor
            .setFetchExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .build()

        // Both lists share one config, so each loads 25 items per page with no placeholders; when
        // a data source is invalidated, its LiveData emits a fresh PagedList from the same
        // factory.
        allPagedList = LivePagedListBuilder(libraryAllDataSourceFactory, config)
            // Pages are fetched on the main thread executor
            .setFetchExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .build()
    }

    /**
     * Empties tagsList first, so observers drop the old tags while the fetch runs on the IO
     * dispatcher, then replaces it with the fetched result.
     */
    fun loadTags() {
        viewModelScope.launch(Dispatchers.IO) {
            tagsList.setValueSafe(listOf())
            val results = catalogRepository.fetchLibraryTagsList()
            tagsList.setValueSafe(results)
        }
    }

    /**
     * Clears the repository's library cache, then invalidates only the source that hasNoFilters
     * selects; the other list is not reloaded.
     */
    fun refresh() {
        catalogRepository.clearLibraryCache();
        if (!hasNoFilters()) {
            libraryFilteredDataSourceFactory.getDataSource()?.invalidate()
        } else {
            libraryAllDataSourceFactory.getDataSource()?.invalidate()
        }
    }

    /**
     * The item's type picks session or track endpoints, and its current flag picks delete or set.
     * For example, a favorite Session calls deleteSessionFavoritesStatus, and on success the flag
     * becomes false and onResult(false) runs. filteredPagedList must already hold a list, because
     * the non-null assertion throws otherwise.
     */
    fun bookmarked(item: OGCatalogItem, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result: Boolean;

            if (item.type == OGCatalogItemType.Session) {
                if (item.isFavorite)
                    result = favoritesRepository.deleteSessionFavoritesStatus(item.objectId)
                else
                    result = favoritesRepository.setSessionFavoritesStatus(item.objectId)
            } else{
                if (item.isFavorite)
                    result = favoritesRepository.deleteTrackFavoritesStatus(item.objectId)
                else
                    result = favoritesRepository.setTrackFavoritesStatus(item.objectId)
            }
            // On failure the flag stays as it was and onResult is never called.
            if (!result)
                return@launch

            item.isFavorite = !item.isFavorite
            val pagedlist = filteredPagedList.value
            pagedlist?.dataSource?.map(CatalogItemReplacer(item) as Function<CatalogItem, Any>)
            filteredPagedList.setValueSafe(pagedlist!!)
            onResult(item.isFavorite)
        }
    }

    /**
     * Unlike bookmarked, this always uses the track endpoints whatever the item's type, and it
     * re-posts allPagedList rather than the filtered list.
     */
    fun bookmarkedCollectionItem(item: OGCatalogItem, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result: Boolean = if (item.isFavorite) {
                favoritesRepository.deleteTrackFavoritesStatus(item.objectId)
            } else {
                favoritesRepository.setTrackFavoritesStatus(item.objectId)
            }
            if (!result)
                return@launch


            item.isFavorite = !item.isFavorite
            val pagedlist = allPagedList.value
            pagedlist?.dataSource?.map(CatalogItemSwapper(item) as Function<CatalogItem, Any?>)
            allPagedList.setValueSafe(pagedlist!!)

            onResult(item.isFavorite)
        }
    }

    /**
     * Read once on first access and then kept for the life of this view model; the cast throws if
     * the flag's value is not a Boolean.
     */
    val isShowBookmarks: Boolean by lazy {
        dvcClient.j(OGFeatureFlags.FAVORITES.id).value as Boolean
    }

    /**
     * A downloaded copy wins; the repository is asked only when the download manager returns null,
     * and null comes back if both miss.
     */
    suspend fun findTrack(id: String, fromTrack: Boolean) : OGTrack?  {
        var itrack = downloadManager.getTrack(id)
        if (itrack == null) {
            itrack = catalogRepository.loadTrackFrom(id, fromTrack)
        }

        return itrack
    }

    /**
     * With fromTrack true, or a track of exactly one session, the first session is taken;
     * otherwise, say fromTrack false with sessionCount 3, the session is searched in the track's
     * packs by the same id.
     */
    private suspend fun findSession(id: String, fromTrack: Boolean) : OGSession? {
        val itrack = findTrack(id, fromTrack)
        var isession = if (fromTrack || itrack?.sessionCount == 1) {
            itrack?.sessions?.firstOrNull()
        } else {
            itrack?.findSessionInPacks(id)
        }

        return isession;
    }

    /**
     * isSingle is passed as fromTrack, and the reset to null comes before the lookup, so observers
     * never keep a stale session while it runs.
     */
    fun loadSession(sessionId: String, isSingle: Boolean) {
        viewModelScope.launch {
            selectedSession.setValueSafe(null)
            val isession = findSession(sessionId, isSingle)
            selectedSession.setValueSafe(isession)
        }
    }

    /**
     * Returns the same object as selectedSession, typed read-only.
     */
    fun watchSelectedSession() : LiveData<OGSession?> {
        return selectedSession
    }

    fun findTrackPreview(sessionId: String) {
        viewModelScope.launch {
            val itrack = catalogRepository.loadTrackPreview(sessionId)
        }
    }

    /**
     * If the track is not found, or the given session is the last one, selectedSession stays null.
     * For example, index 2 in a 3-session track gives nextIndex 3, which is not below 3, so
     * nothing is published.
     */
    fun loadNextSession(lastSessionId: String, isSingle: Boolean) {
        viewModelScope.launch {
            selectedSession.setValueSafe(null)
            val itrack = catalogRepository.loadTrackFrom(lastSessionId, isSingle) ?: return@launch
            val nextIndex = itrack.findIndexOfSession(lastSessionId) + 1
            if (nextIndex >= itrack.sessionCount)
                return@launch
            val isession = itrack.findSessionAtIndex(nextIndex)
            selectedSession.setValueSafe(isession)
        }
    }

    /**
     * The track is published last, after the index and completed sessions, so observers of track
     * find both already set.
     */
    fun loadTrack(trackId: String) {
        viewModelScope.launch {
            track.setValueSafe(null)
            sessions.setValueSafe(listOf())
            currentSessionIndex.setValueSafe(-1)

            val itrack = catalogRepository.downloadTrack(trackId)
            val completes = sessionDataRepository.sessionCompletes(trackId)
            val nextIndex = sessionDataRepository.nextSessionIndex(trackId)
            currentSessionIndex.setValueSafe(nextIndex)
            sessions.setValueSafe(completes)
            track.setValueSafe(itrack)
        }
    }

    /**
     * Blocks the calling thread until the repository answers, and invalidates the filtered source
     * whether or not the call succeeded.
     */
    fun saveFavorites(item: OGCatalogItem): Boolean {
        var result = false
        runBlocking {
            result = favoritesRepository.setTrackFavoritesStatus(item.objectId)
            val pagedlist = filteredPagedList.value
            pagedlist?.dataSource?.invalidate()
        }
        return result
    }

    /**
     * Mirrors saveFavorites with the delete call: it blocks the same way and invalidates the
     * filtered source on either outcome.
     */
    fun removeFavorites(item: OGCatalogItem): Boolean {
        var result = false
        runBlocking {
            result = favoritesRepository.deleteTrackFavoritesStatus(item.objectId)
            val pagedlist = filteredPagedList.value
            pagedlist?.dataSource?.invalidate()
        }
        return result
    }

    /**
     * True only when all six filter fields are at their defaults of false or null.
     */
    fun hasNoFilters(): Boolean {
        return (!isFavoritesOnly && !isCompletedOnly
                && tags == null && difficulty == null
                && category == null && query == null)
    }

    /**
     * False only while the list is a typed search alone, the one list whose empty result shows
     * the library's search row: LibraryFragment's own cancel button clears the other filters.
     */
    fun isFilterActive(): Boolean {
        // For example, query "yoga" with nothing else set gives false, while the same query plus
        // difficulty 2, or no query at all, gives true.
        return (query == null || isFavoritesOnly || isCompletedOnly
                || tags != null || difficulty != null || category != null)
    }

    /**
     * When no filter is set, the filtered factory keeps its previous params and only the
     * full-library source is invalidated.
     */
    fun applyFilters() {
        if (!hasNoFilters()) {
            // Get a params object
            val params = LibraryFilterParams(
                isFavoritesOnly,
                isCompletedOnly,
                query,
                tags,
                difficulty,
                category
            )
            // The params must be assigned before the invalidation below, so the rebuilt source
            // reads the new filters.
            libraryFilteredDataSourceFactory.params = params

            // Reset the data source
            libraryFilteredDataSourceFactory.getDataSource()?.invalidate()
        } else {
            // Reset the data source
            libraryAllDataSourceFactory.getDataSource()?.invalidate()
        }

    }

}
