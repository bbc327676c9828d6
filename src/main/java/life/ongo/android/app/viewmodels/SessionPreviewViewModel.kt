/*
 * Loads one session and its track for a preview screen, builds a SessionPreviewPresenter from
 * catalog, download, tag and favorites data, and publishes it through LiveData. The load methods
 * fill the private session and track fields. completeSession, getShareUrl and
 * checkSessionCompleted read those fields later, so a load should run first for them to see real
 * data. Background work runs in viewModelScope, mostly on Dispatchers.Default, and results are
 * published with updateValue.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import livedata.updateValue
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.adapters.session_preview.EmptyPresenter
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.managers.OGTrackEnrollmentManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGUserFavoritesRepository
import logging.Logger
import org.threeten.bp.ZonedDateTime

class SessionPreviewViewModel constructor(
    val downloadManager: DownloadManager,
    val favoritesRepository: OGUserFavoritesRepository,
    val catalogRepository: OGCatalogRepository,
    val sessionManager: OGSessionManager,
    private val trackEnrollmentManager: OGTrackEnrollmentManager
) : ViewModel() {

    /**
     * Holds the current presenter: null while a load is in progress, EmptyPresenter.EMPTY when no
     * session was found.
     */
    val sessionPreview = MutableLiveData<SessionPreviewPresenter?>(null)
    val loading = MutableLiveData(false)
    /**
     * Receives the random id generated for each completion record.
     */
    val completedSessionId = MutableLiveData<String?>(null)
    val shareUrl = MutableLiveData<String?>(null)

    /**
     * Set by the load methods and read by completion, enrollment, completion checks and sharing.
     */
    private var session: OGSession? = null
    private var track: OGTrack? = null

    /**
     * A downloaded copy wins over the catalog; any exception from either source is logged and
     * turned into null.
     */
    private suspend fun findTrack(id: String, single: Boolean): OGTrack? = try {
        downloadManager.getTrack(id) ?: catalogRepository.loadTrackFrom(id, single)
    } catch (e: Exception) {
        Logger.logError(e)
        null
    }

    /**
     * With a one-session track or single mode, the track's first session is used and a null track
     * gives null; otherwise the catalog is queried by id, e.g. sessionCount 3 and single false
     * fetches id.
     */
    private suspend fun findSession(id: String, track: OGTrack?, single: Boolean): OGSession? =
        if (track?.sessionCount == 1 || single) track?.sessions?.firstOrNull()
        else catalogRepository.fetchSession(id)


    /**
     * Elapsed time is whole seconds between time and now, e.g. time 10:00:00 and now 10:00:45
     * gives 45.0.
     */
    private suspend fun insertSessionComplete(time: ZonedDateTime) {
        // The same UUID becomes the completion's objectId, the sync record's localObjRef and the
        // published completedSessionId, which ties the three together.
        val sessionId = UUID.randomUUID().toString()
        val now = ZonedDateTime.now()
        val sDuring = (now.toInstant().epochSecond - time.toInstant().epochSecond).toDouble()
        // Without a prior load, blank OGSession and OGTrack objects are used for the completion.
        val session = this.session ?: OGSession()
        val track = this.track ?: OGTrack()
        val done = OGSessionComplete.generateSessionComplete(session, track)
        done.objectId = sessionId
        done.elapsedTime = sDuring
        // Reads this.session, not the fallback, so an unloaded session is never marked as a
        // go-session.
        done.isGoSession = this.session?.type == "og.go-session"

        // The completion and its sync record are inserted before the full sync, so that sync can
        // pick the record up.
        sessionManager.insertSessionComplete(session, done)
        val doneRecord = OGSyncRecord.generateSyncRecord(done)

        doneRecord.localObjRef = sessionId

        sessionManager.insertRecord(doneRecord)
        sessionManager.syncManager.sync(OGSyncMode.Full)

        completedSessionId.updateValue(sessionId)
    }

    /**
     * An enrollment is sent only when a user is signed in, a track with an objectId is loaded and
     * no enrollment for that pair exists yet.
     */
    private suspend fun sendEnrollRequestIfNeed() {
        val userId = OGUser.currentUserId

        if (userId != null) {
            val track = this.track
            if (track != null) {
                val trackId = track.objectId
                if (trackId != null) {
                    if (!trackEnrollmentManager.isExistTrackEnrollment(userId, trackId)) {
                        trackEnrollmentManager.sendEnrollWithTrackId(trackId)
                    }
                }
            }
        }
    }

    /**
     * Looks up the program iteration by trackId, or by sessionId when trackId is null, and throws
     * NullPointerException if both are null. fill gets the iteration's trackId, or null, before
     * the test. The result is true only if the loaded session's objectId is among the completed
     * trackSession values, and false when the iteration or its list is missing.
     */
    private suspend fun checkSessionCompleted(
        trackId: String?,
        sessionId: String?,
        fill: ((String?) -> Unit)? = null
    ): Boolean =
        catalogRepository.getProgramIteration((trackId ?: sessionId)!!)
            .also { fill?.invoke(it?.trackId) }?.sessionsCompleted?.map { it.trackSession }
            ?.let { this.session?.objectId in it }
            ?: false

    fun completeSession() {
        viewModelScope.launch(Dispatchers.Default) {
            // Enrollment is awaited before the completion is recorded.
            sendEnrollRequestIfNeed()
            val now = ZonedDateTime.now()
            insertSessionComplete(now)
        }
    }

    /**
     * Mutates the existing presenter's showHeader and republishes the same object; if no presenter
     * is set, null is published again.
     */
    fun loadIsSessionCompleted(trackId: String?, sessionId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val isCompleted = checkSessionCompleted(trackId, sessionId)
            val presenter = sessionPreview.value
            presenter?.showHeader = isCompleted
            sessionPreview.updateValue(presenter)
        }
    }

    fun loadSessionExpertPreview(
        trackId: String?,
        sessionId: String,
        isSingle: Boolean,
        session: OGSession?
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            loading.updateValue(true)
            this@SessionPreviewViewModel.session = session

            // With a session given, its expert track id comes from the cache lookup; otherwise
            // sessionId itself is used as the track id.
            val id = if (session != null) catalogRepository.findCacheExpertTrackID(session.objectId)
            else sessionId

            val t = id?.let {
                catalogRepository.downloadExpertTrack(id)
            }

            this@SessionPreviewViewModel.track = t

            val dsession = session?.let { downloadManager.getDownloadStatus(it.objectId) }

            val s: OGSession? = session ?: findSession(sessionId, t, isSingle)

            // The session's premium flag is copied from the track, and a null track isPremium
            // counts as false.
            if (t != null && s != null) s.isPremium = t.isPremium == true

            // Always queries the session favorites status, even in single mode.
            val isFavorites = favoritesRepository.getSessionFavoritesStatus(sessionId)

            if (s == null) {
                loading.updateValue(false)
                sessionPreview.updateValue(EmptyPresenter.EMPTY)
            } else {
                val tags = catalogRepository.downloadCommunityTags()
                val rtags = s.requirements?.mapNotNull { it?.description }
                // Maps track tag ids to community tag names and drops ids with no matching tag.
                val ttags = t?.tags?.mapNotNull { tag ->
                    tags.firstOrNull { it.objectId == tag }?.name
                }

                // Expectations here keep the order of the elements list, unlike
                // loadSessionPreview, which follows the session graph.
                val strings = s.elements?.filter { it.infoTitle != null }
                val desc = s.description

                val sp = SessionPreviewPresenter(
                    session = s,
                    showHeader = checkSessionCompleted(trackId, sessionId),
                    showActions = isFavorites,
                    descriptions = rtags,
                    actions = ttags,
                    expectations = strings,
                    description = desc,
                    hideFlag = isSingle
                )

                sessionPreview.updateValue(sp)

                loading.updateValue(false)

            }
        }
    }

    fun loadSessionPreview(trackId: String?, sessionId: String, isSingle: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loading.updateValue(true)
            // Skips the whole load when the presenter already shows this session id, leaving the
            // current presenter in place.
            if (sessionPreview.value?.session?.objectId == sessionId) {
                loading.updateValue(false)
                return@launch
            }
            // Single mode reads the program favorites status and other modes read the session
            // status, which then drives showActions.
            val actions: Boolean =
                if (isSingle) favoritesRepository.getProgramFavoritesStatus(sessionId)
                else favoritesRepository.getSessionFavoritesStatus(sessionId)

            // Clears the presenter so observers see a loading state instead of the previous
            // session.
            sessionPreview.updateValue(null)

            // Only single mode resolves ftracks, so in other modes findSession receives a null
            // track and fetches the session from the catalog.
            val ftracks: OGTrack? = if (isSingle) findTrack(sessionId, isSingle) else null

            val t = ftracks ?: findTrack(sessionId, isSingle)
            this@SessionPreviewViewModel.track = t
            val s = findSession(sessionId, ftracks, isSingle)
            session = s

            val dsession = try {
                downloadManager.getDownloadStatus(sessionId)
            } catch (e: Exception) {
                Logger.logError(e)
                null
            }

            if (s == null) {
                loading.updateValue(false)
                sessionPreview.updateValue(EmptyPresenter.EMPTY)
            } else {
                val tags = catalogRepository.downloadCommunityTags()

                val rtags = s.requirements?.mapNotNull { it?.description }
                val ttags = ftracks?.tags?.mapNotNull { tag ->
                    tags.firstOrNull { it.objectId == tag }?.name
                }

                val strings = s.elements?.filter { it.infoTitle != null }

                // Walk the session graph from its head and collect the titled elements in order
                val strlist = if (strings.isNullOrEmpty()) emptyList() else {
                    // Elements are indexed by objectId so graph nodes and set members can be
                    // resolved directly.
                    val map = HashMap<String?, OGElement?>()
                    s.elements?.forEach { e -> map[e.objectId] = e }
                    val lst = ArrayList<OGElement>()
                    val graph = s.graph
                    // If the graph or its nodes are missing, the list stays empty even when titled
                    // elements exist.
                    if (graph != null) {
                        var head = graph.head
                        val nodes = graph.nodes
                        if (nodes != null) {
                            do {
                                // Throws NullPointerException if head names a node absent from
                                // nodes.
                                val node = nodes[head]!!
                                val type = node.type
                                // A set node expands to its member elements in set order, while
                                // any other node resolves to the single element with its nodeId;
                                // untitled or unknown elements are skipped.
                                if (type == "set") {
                                    val set = s.sets?.firstOrNull { it.objectId == node.nodeId }
                                    set?.elements?.forEach { id ->
                                        val e = map[id]
                                        if (e?.infoTitle != null) lst.add(e)
                                    }
                                } else {
                                    val e = map[node.nodeId]
                                    if (e?.infoTitle != null) lst.add(e)
                                }
                                // The walk stops at a null or empty next, e.g. head a with next b,
                                // then b with next "", visits two nodes.
                                head = node.next.takeIf { !it.isNullOrEmpty() } ?: break
                            } while (true)
                        }
                    }
                    lst.toList()
                }

                val desc = s.description


                // Captures the iteration's trackId through the callback and uses it as the
                // presenter title.
                var track: String? = null
                val iscomplete = checkSessionCompleted(trackId, sessionId) { track = it }


                val sp = SessionPreviewPresenter(
                    descriptions = rtags,
                    actions = ttags,
                    expectations = strlist,
                    description = desc,
                    title = track,
                    session = s,
                    hideFlag = isSingle,
                    showHeader = iscomplete,
                    showActions = actions
                )

                sessionPreview.updateValue(sp)

                loading.updateValue(false)

            }
        }
    }


    /**
     * showActions flips at once, so the caller reads the new state; the repository call runs in
     * viewModelScope without holding the calling thread.
     */
    fun setFavorites(sessionId: String) {
        val presenter = sessionPreview.value ?: return
        val last = presenter.showActions
        presenter.showActions = !last
        // The presenter is republished only when the repository reports success.
        viewModelScope.launch(Dispatchers.Default) {
            val res = if (last) favoritesRepository.deleteSessionFavoritesStatus(sessionId)
            else favoritesRepository.setSessionFavoritesStatus(sessionId)
            if (res) sessionPreview.updateValue(presenter)
        }
    }

    /**
     * Same flip-then-persist flow as setFavorites, but against the track favorites status.
     */
    fun setFavoritesTrack(trackid: String) {
        val presenter = sessionPreview.value ?: return
        val last = presenter.showActions
        presenter.showActions = !last
        viewModelScope.launch(Dispatchers.Default) {
            val res = if (last) favoritesRepository.deleteTrackFavoritesStatus(trackid)
            else favoritesRepository.setTrackFavoritesStatus(trackid)
            if (res) sessionPreview.updateValue(presenter)
        }
    }

    /**
     * Prefers the loaded track's objectId over sessionId, throws if both are null, runs on
     * viewModelScope's default dispatcher and publishes the url or null.
     */
    fun getShareUrl(sessionId: String?) {
        viewModelScope.launch {
            val id = track?.objectId ?: sessionId

            val share = catalogRepository.getShareUrl(id!!)

            shareUrl.updateValue(share?.url)
        }
    }

}
