/*
 * Wraps the TrackApi calls for tracks, sessions, programs, library pages, search, tags and
 * enrollment. Each suspend call runs on Dispatchers.IO and catches exceptions, so callers get
 * null, an empty list or Unit instead of a throw. Some results are kept in in-memory maps: library
 * pages by page number, downloaded tracks by track or session id, expert program previews by track
 * id, and each preview session's id mapped back to its track id. findCacheExpertTrackID can only
 * answer after loadTrackPreview (or downloadExpertTrack) has loaded the program containing that
 * session. The library, search and expert fetches set isLoading to true before their request and
 * to false after it.
 */
package life.ongo.android.app.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.models.TrackApi
import livedata.updateValue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.library.CatalogItem
import life.ongo.android.app.models.api.community.OGCommunityTag
import life.ongo.android.app.models.api.session.OGProgramTrack
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.services.retrofit.CommunityTagDownload
import logging.Logger

class OGCatalogRepository(
    private val catalogService: TrackApi
) {
    /**
     * Set to true at the start of fetchLibraryAll, fetchLibrarySearch and getExpertTracks and back
     * to false once they finish, including when their request fails.
     */
    val isLoading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Set only on page 1 of fetchLibrarySearch, and becomes true when that page returned no
     * results.
     */
    var isSearchFound: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Keyed by page number. A cached page 1 already includes the leading placeholder item. Only
     * clearLibraryCache empties it.
     */
    private val allPageCache: ConcurrentHashMap<Int, MutableList<CatalogItem>> = ConcurrentHashMap()
    /**
     * Keyed by whichever of track id or session id downloadTrack was given, so the kind of id is
     * not part of the key.
     */
    private val trackDownloadCache: ConcurrentHashMap<String, OGTrack> = ConcurrentHashMap()
    private val programTrackDownloadCache: ConcurrentHashMap<String, OGProgramTrack> = ConcurrentHashMap()
    private val expertProgramTrackCache: ConcurrentHashMap<String, OGProgramTrack> = ConcurrentHashMap()
    /**
     * Maps a session objectId to the track id of the preview it was seen in; filled only by
     * loadTrackPreview.
     */
    private val expertTrackIDCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Empty means "not loaded", so an empty server answer is fetched again on every call.
     */
    private var downloadTagsCache: List<CommunityTagDownload> = emptyList()

    /**
     * Returns the service result, or null after logging if the call throws.
     */
    suspend fun completeTrack(
        trackId: String
    ) = withContext(Dispatchers.IO) {
        try {
            return@withContext catalogService.completeTrack(trackId)
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    /**
     * Returns Unit both on success and after logging a failure, so callers cannot tell the two
     * apart.
     */
    suspend fun createProgramIteration(
        trackId: String
    ) = withContext(Dispatchers.IO) {
        try {
            catalogService.createProgramIteration(trackId)
            return@withContext
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext
        }
    }

    suspend fun downloadCommunityTags() = withContext(Dispatchers.IO) {
        if (downloadTagsCache.isNotEmpty()) {
            return@withContext downloadTagsCache
        }

        try {
            // A null response throws here and falls into the catch, which returns an empty list
            // and leaves the cache unchanged.
            val response = catalogService.downloadCommunityTags()!!
            this@OGCatalogRepository.downloadTagsCache = response
            return@withContext response
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext listOf<CommunityTagDownload>()
        }
    }

    /**
     * Builds the track from the program preview, so it goes through and fills the preview and
     * session-id caches. An exception from renderOGTrack is caught here and gives null.
     */
    suspend fun downloadExpertTrack(trackId: String) = withContext(Dispatchers.IO) {
        try {
            val track: OGTrack? = loadTrackPreview(trackId = trackId)?.renderOGTrack()
            return@withContext track
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    suspend fun downloadProgramTrack(trackId: String) = withContext(Dispatchers.IO) {
        try {
            if (programTrackDownloadCache.containsKey(trackId)) {
                return@withContext programTrackDownloadCache[trackId]
            }
            // The downloaded program is returned without being stored in the cache.
            val track = catalogService.downloadProgramTrack(trackId = trackId)

            return@withContext track
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    suspend fun downloadTrack(
        trackId: String? = null,
        sessionId: String? = null
    ) = withContext(Dispatchers.IO) {
        try {
            // trackId wins when both are given; with neither, the result is null without any
            // request.
            val identifier = trackId ?: sessionId ?: return@withContext null

            // Check cache first
            if (trackDownloadCache.containsKey(identifier)) {
                return@withContext trackDownloadCache[identifier]!!
            }

            var track: OGTrack?

            if (sessionId != null) {
                // The request kind follows which argument was passed, not the identifier value.
                track = catalogService.downloadSessionTrack(identifier)
            } else {
                track = catalogService.downloadTrack(identifier)
            }

            // Null results are not cached, so a miss is retried on the next call.
            track?.let {
                trackDownloadCache[identifier] = it
            }
            return@withContext track
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    suspend fun fetchLibraryAll(
        page: Int
    ) = withContext(Dispatchers.IO) {
        isLoading.updateValue(true)

        val result: List<CatalogItem> = try {
            // A cache hit skips the request entirely. On a miss, page 1 gets a placeholder item
            // with id 1 and no track ahead of the server items.
            allPageCache[page] ?: run {
                val items = mutableListOf<CatalogItem>()

                if (page == 1) {
                    items += CatalogItem(
                        id = 1,
                        track = null
                    )
                }

                val response = catalogService.libraryAll(
                    page = page
                )

                // A null response throws here and is caught below, returning an empty list and
                // caching nothing, so the page is requested again next time.
                items += response!!.map { it.toLibraryCatalogItem() }
                allPageCache[page] = items
                return@run items
            }
        } catch (e: Exception) {
            Logger.logException(e)
            listOf<CatalogItem>()
        }

        isLoading.updateValue(false)
        return@withContext result
    }

    /**
     * Results are never cached, unlike fetchLibraryAll.
     */
    suspend fun fetchLibrarySearch(
        page: Int,
        query: String? = null,
        tags: List<String>? = null,
        duration: Int? = null,
        type: String? = null
    ) = withContext(Dispatchers.IO) {
        isLoading.updateValue(true)

        var fromDuration: Int? = null
        var toDuration: Int? = null

        // Turns one duration into a ±5 window clamped at zero: 20 gives 15..25, and 3 gives 0..8.
        if (duration != null) {
            fromDuration = maxOf(0, duration - 5)
            toDuration = maxOf(fromDuration, duration + 5)
        }

        val items = mutableListOf<CatalogItem>()

        // As with fetchLibraryAll, page 1 starts with a placeholder item with id 1 and no track.
        if (page == 1) {
            items += CatalogItem(
                id = 1,
                track = null
            )
        }

        val result: List<CatalogItem> = try {
            val response = catalogService.librarySearch(
                page = page,
                query = query ?: "",
                tags = tags,
                minDuration = fromDuration,
                maxDuration = toDuration,
                type = type
            )
            // A null response throws here, so the catch returns an empty list and isSearchFound
            // keeps its earlier value.
            val finalResults = response!!.results.map { it.toLibraryCatalogItem() }

            if (page == 1) {
                isSearchFound.updateValue(finalResults.isEmpty())
            }

            items += finalResults
            items
        } catch (e: Exception) {
            Logger.logException(e)
            listOf<CatalogItem>()
        }

        isLoading.updateValue(false)
        return@withContext result
    }

    suspend fun fetchLibraryTagsList() = withContext(Dispatchers.IO) {
        try {
            return@withContext catalogService.libraryTagsList()
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext listOf<OGCommunityTag>()
        }
    }

    suspend fun fetchSession(sessionId: String) = withContext(Dispatchers.IO) {
        try {
            val session = catalogService.session(sessionId)
            return@withContext session
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    /**
     * Only the page cache is cleared; the track, preview and tag caches stay until the repository
     * is discarded.
     */
    fun clearLibraryCache() {
        allPageCache.clear()
    }

    suspend fun getExpertTracks(
        page: Int,
        query: String? = null,
        duration: Int? = null
    ) = withContext(Dispatchers.IO) {
        isLoading.updateValue(true)
        // Fixed page size sent with both the listing and the search request.
        val pageSize = 25

        val fromDuration = if (duration == null) null else maxOf(0, duration - 5)
        val toDuration = if (duration == null) null else maxOf(0, duration - 5).coerceAtLeast(duration + 5)

        val catalogItems = ArrayList<CatalogItem>()

        val result: List<CatalogItem> = try {
            // A null query lists expert tracks, while any non-null query, even an empty one, uses
            // the search endpoint.
            val response = if (query == null) {
                catalogService.getExpertTrack(page, pageSize)
            }
            else {
                catalogService.expertTrackSearch(page, pageSize, query = query)
            }

            // A null response or null track list yields an empty list rather than an error.
            response?.tracks?.let { tracks ->
                val renderedTracks = tracks.map { it.renderCataLogItem() }
                catalogItems += renderedTracks
            }
            catalogItems
        } catch (e: Exception) {
            Logger.logException(e)
            listOf<CatalogItem>()
        }
        isLoading.updateValue(false)

        return@withContext result
    }

    /**
     * Returns null on failure without logging, unlike most other calls here.
     */
    suspend fun getProgramIteration(trackId: String) = withContext(Dispatchers.IO) {
        try {
            return@withContext catalogService.getProgramIteration(trackId)
        } catch (e: Exception) {
            return@withContext null
        }
    }

    /**
     * Returns null on failure without logging.
     */
    suspend fun getShareUrl(trackId: String) = withContext(Dispatchers.IO) {
        try {
            return@withContext catalogService.getShareUrl(trackId)
        } catch (e: Exception) {
            return@withContext null
        }
    }

    suspend fun getTrackCompletions(trackId: String) = withContext(Dispatchers.IO) {
        try {
            // A null response throws at the !! and is logged, returning null; otherwise only its
            // results field is returned.
            return@withContext catalogService.getTrackCompletions(trackId)!!.results
        } catch (e: java.lang.Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    suspend fun getTrackEnrollment(trackId: String) = withContext(Dispatchers.IO) {
        try {
            return@withContext catalogService.getTrackEnrollment(trackId)
        } catch (e: java.lang.Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    /**
     * Tries the id as one kind and then as the other. When session is true it is tried first as a
     * track id and then as a session id; when false, the order is reversed. Each attempt goes
     * through downloadTrack's cache.
     */
    suspend fun loadTrackFrom(
        trackId: String,
        session: Boolean
    ): OGTrack? {
        val track: OGTrack? = if (session) {
            downloadTrack(trackId, sessionId = null)
        }
        else {
            downloadTrack(trackId = null, sessionId = trackId)
        }

        // A non-null first result is returned at once, so the second request only happens on a
        // miss or failure.
        track?.let {
            return track
        }

        val nextTrack: OGTrack? = if (session) {
            downloadTrack(trackId = null, sessionId = trackId)
        }
        else {
            downloadTrack(trackId, sessionId = null)
        }
        return nextTrack
    }

    suspend fun loadTrackPreview(trackId: String) = withContext(Dispatchers.IO) {
        try {
            // A cached preview is reused; otherwise it is fetched, and a null result is returned
            // as null without being cached.
            val preview: OGProgramTrack? = if (expertProgramTrackCache.containsKey(trackId)) {
                expertProgramTrackCache[trackId]
            }
            else {
                catalogService.getTrackPreview(trackId)?.result
            }

            preview?.let { nonNullPreview ->
                if (!expertProgramTrackCache.containsKey(trackId)) {
                    expertProgramTrackCache[trackId] = nonNullPreview
                }
                // The first track id seen for a session is kept, so a session appearing in several
                // previews maps to whichever preview was loaded first.
                nonNullPreview.sessions?.forEach { session ->
                    if (!expertTrackIDCache.containsKey(session.objectId)) {
                        expertTrackIDCache[session.objectId] = trackId
                    }
                }
                return@withContext nonNullPreview
            } ?: run {
                return@withContext null
            }
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    /**
     * Returns Unit both on success and after logging a failure.
     */
    suspend fun sendDisenrollRequest(trackId: String) = withContext(Dispatchers.IO) {
        try {
            catalogService.sendDisenrollRequest(trackId = trackId)
            return@withContext
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext
        }
    }

    /**
     * Returns the service result, or null after logging if the call throws.
     */
    suspend fun sendEnrollWithTrackId(trackId: String) = withContext(Dispatchers.IO) {
        try {
            return@withContext catalogService.sendEnrollWithTrackId(trackId)
        } catch (e: Exception) {
            Logger.logException(e)
            return@withContext null
        }
    }

    /**
     * Reads only the in-memory map and makes no request; returns null for any session not seen in
     * a loaded preview.
     */
    fun findCacheExpertTrackID(sessionId: String): String? {
        var response: String? = null

        if (expertTrackIDCache.containsKey(sessionId)) {
            response = expertTrackIDCache[sessionId]
        }
        return response
    }
}
