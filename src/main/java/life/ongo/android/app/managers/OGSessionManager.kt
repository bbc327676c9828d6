/*
 * Holds the state of the one session that is currently open and carries it from loading through to
 * completion. `initializeSession` resets the per-run state and then, on a background coroutine,
 * resolves the track, initialises its variables and evaluates which elements are visible. The
 * result is posted to `status` and `visibleElements`, and any stored progress is loaded. While the
 * session runs, `logActivities`, `saveSessionProgress` and `saveSessionProgressElement` persist
 * work and queue sync records. `completeSession` then turns the cached elements, sets, graph and
 * activity logs into one completion record, stores it, and starts a full sync. Every method reads
 * and writes the shared mutable fields below, so they assume only one session is open at a time.
 */
package life.ongo.android.app.managers

import androidx.compose.foundation.text.k_2
import androidx.lifecycle.MutableLiveData

import com.squareup.moshi.Moshi

import app.data.session.SessionDao
import app.data.session.SyncDao
import app.sync.model.SessionGraphWalker

import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGProgramTrack
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.api.session.OGSessionSet
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.session.SessionCompleteGraph
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.local.session.OGCompactSessionElement
import life.ongo.android.app.models.local.session.OGSessionProgress
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGTrackVariableRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.OGConditionUtil

import logging.Logger

import org.threeten.bp.ZonedDateTime

import preferences.PreferenceStore as PreferenceUtil

class OGSessionManager(
    private val conditionUtil: OGConditionUtil,
    val trackVariableRepository: OGTrackVariableRepository,
    private val catalogRepository: OGCatalogRepository,
    private val sessionDataRepository: SessionDataRepository,
    val syncManager: OGSyncManager,
    private val syncDao: SyncDao,
    private val sessionDataDao: SessionDao,
    private val prefsUtil: PreferenceUtil,
    private val sessionDownloadManager: DownloadManager,
    val moshi: Moshi
) {

    // Local session properties
    var session: OGSession? = null
    /**
     * Resolved during `initializeSession`; stays null when no lookup finds the track, and
     * `completeSession` then takes its early-return path.
     */
    var track: OGTrack? = null
    /**
     * Elements of the first session in the track's packs that has this id and a non-null element
     * list; set to an empty list rather than null once a track is found.
     */
    var elements: List<OGElement>? = null
    var sets: List<OGSessionSet>? = null
    /**
     * A fresh UUID is made on every `initializeSession` run that gets past the same-session check;
     * it becomes the completion record's `objectId`.
     */
    var sessionInstanceId: String? = null
    /**
     * Either the stored progress row or a fresh unsaved one made by `checkSessionProgress`;
     * `deleteSessionProgress` also overwrites it.
     */
    var sessionProgress: OGSessionProgress? = null
    /**
     * Non-null only when stored progress was found, so `saveSessionProgressElement` does nothing
     * for a session that has none yet.
     */
    var progressElements: List<OGCompactSessionElement>? = null

    // Reactive Live Data
    var elementsByObjectId = ConcurrentHashMap<String, OGElement>()
    /**
     * Concurrent maps because `launchElementEvaluations` writes to them from parallel coroutines;
     * `evaluateElements` swaps in new instances instead of clearing the old ones.
     */
    var elementsByOrdering = ConcurrentHashMap<Int, OGElement>()
    /**
     * Posted from background coroutines, so observers see each change on the main thread after it
     * happens.
     */
    var status = MutableLiveData<Status>(Status.LOADING)
    var hasProgress = MutableLiveData<Boolean>(false)
    var isBusy = MutableLiveData<Boolean>(false)
    /**
     * Reset again once loading finishes, so the elapsed time in `completeSession` leaves out the
     * time spent fetching the track.
     */
    var startTime: ZonedDateTime = ZonedDateTime.now()
    var visibleElements = MutableLiveData<List<OGElement>?>(null)

    var sessionGraph: SessionGraphWalker = SessionGraphWalker()
    /**
     * Filled by `logActivities` and copied into the completion summary, so it covers only the
     * current run.
     */
    var activityLogs = ArrayList<OGActivityLog>()
    var unsyncedRecords = LinkedHashMap<String, OGSyncRecord>()

    enum class Status {
        LOADING,
        RUNNING,
        ERROR
    }

    // Initialize the session manager with a new session
    fun initializeSession(sessionId: String, isExpert: Boolean) {

        // Reopening the session that is already loaded keeps its state, start time and instance id
        // as they are.
        if (sessionId == this.session?.objectId) {
            return
        }

        // These resets run before the coroutine starts, so logs from a previous run can't leak
        // into the new one even while loading is still going on.
        this.startTime = ZonedDateTime.now()
        this.activityLogs = ArrayList()
        this.unsyncedRecords = LinkedHashMap()
        sessionGraph = SessionGraphWalker()

        CoroutineScope(Dispatchers.IO).launch {

            // Expert tracks are looked up in the catalog cache first
            var track = if (isExpert)
                // For an expert session the id is first mapped to a cached expert track id; a miss
                // at either step leaves `track` null.
                catalogRepository.findCacheExpertTrackID(sessionId)?.let {
                    catalogRepository.downloadExpertTrack(it)
                }
            else null

            // Fall back to the downloaded track, then to the catalog
            if (!isExpert || track == null) {
                // Reached for non-expert sessions and when the expert lookup fails: the locally
                // downloaded track is used first, then the catalog download.
                track = sessionDownloadManager.getTrack(sessionId)
                    ?: catalogRepository.downloadTrack(sessionId = sessionId)
            }
            this@OGSessionManager.track = track

            this@OGSessionManager.session = track?.findSessionInPacks(sessionId)
            this@OGSessionManager.sessionInstanceId = UUID.randomUUID().toString()

            // `checkSessionProgress` below still runs on this path, but with a null session, so it
            // returns false and changes nothing.
            if (track == null) {
                this@OGSessionManager.status.postValue(Status.ERROR)
            } else {
                track.variables?.let {
                    initializeTrackVariables(it)
                }
                // Picks the first matching session that actually carries elements, which may
                // differ from the object stored in `session` above.
                val sessionInfo = track.packs?.firstNotNullOfOrNull { pack ->
                    pack.sessions?.find { session -> session.objectId == sessionId && session.elements != null }
                }
                this@OGSessionManager.elements = sessionInfo?.elements ?: emptyList()
                this@OGSessionManager.sets = sessionInfo?.sets ?: emptyList()

                // Order elements by ordering
                this@OGSessionManager.evaluateElements()
                this@OGSessionManager.startTime = ZonedDateTime.now()
                this@OGSessionManager.status.postValue(Status.RUNNING)
                // The pages are shown: the pager takes swipes (SessionFragment observes isBusy)
                this@OGSessionManager.isBusy.postValue(true)
            }

            checkSessionProgress(this@OGSessionManager.session) // Check for session progress
        }
    }

    /**
     * An element is visible when it has no conditions or when they hold under its join; any join
     * other than "and" or "or" hides it. A null `objectId` on a visible element throws. Two
     * visible elements with the same `ordering` share one entry in `elementsByOrdering`.
     */
    private suspend fun evaluateSingleElement(element: OGElement) {
        // Filter any hidden elements
        val visible = element.conditions.isNullOrEmpty() || when (element.conditionJoin) {
            "and" -> {
                conditionUtil.evaluateConditionsWithAnd(element.conditions!!)
            }
            "or" -> {
                conditionUtil.evaluateConditionsWithOr(element.conditions!!)
            }
            else -> false
        }

        if (visible) {
            elementsByObjectId[element.objectId!!] = element
            elementsByOrdering[element.ordering] = element
        }
    }

    // Evaluate every element's conditions in parallel and wait for all of them
    private suspend fun launchElementEvaluations(elements: List<OGElement>) = withContext(Dispatchers.Default) {
        // Each element gets its own child coroutine; `withContext` returns only after all of them
        // finish, so the maps are complete when the caller continues.
        elements.forEach { element ->
            launch {
                evaluateSingleElement(element)
            }
        }
    }

    // Evaluate elements and set hidden objects
    suspend fun evaluateElements() = withContext(Dispatchers.Default) {
        // Gives the condition evaluator the track's id before any conditions are checked.
        conditionUtil.sessionId = this@OGSessionManager.track?.objectId

        val elements = this@OGSessionManager.elements ?: emptyList()
        elementsByObjectId = ConcurrentHashMap()
        elementsByOrdering = ConcurrentHashMap()

        launchElementEvaluations(elements)

        // Graph ordering is used only when all of these hold: track API version 7 or higher, the
        // session graph has a head, and it has nodes. For example, version 6 with a full graph
        // still uses the ordering map.
        val trackApiVersion = this@OGSessionManager.track?.apiVersion ?: 0
        val isGraphSession =
            trackApiVersion >= 7 && this@OGSessionManager.session?.graph?.head != null && !this@OGSessionManager.session?.graph?.nodes.isNullOrEmpty()
        if (isGraphSession) {
            // The walker gets only the ids of visible elements; its traversal then lists ids in
            // display order, and each id is mapped back to its element.
            sessionGraph = SessionGraphWalker(
                this@OGSessionManager.session,
                elementsByObjectId.keys
            )
            val orderedElements = sessionGraph.graphTraversal.mapNotNull { id ->
                elements.find { it.objectId == id }
            }
            this@OGSessionManager.visibleElements.postValue(orderedElements)
        } else {
            // A `TreeMap` sorts by the ordering key, so orderings 3, 1, 2 are shown as 1, 2, 3.
            this@OGSessionManager.visibleElements.postValue(TreeMap(elementsByOrdering).values.toList())
        }
    }

    // Get or create a new progress instance
    suspend fun checkSessionProgress(session: OGSession?): Boolean {
        // Without a stored user id, nothing is loaded or created and the result is false.
        val currentUserId = prefsUtil.getUserId() ?: return false

        return if (session != null && session.objectId != null) {

            val progress = this@OGSessionManager.sessionDataRepository.getSessionProgressWithElements(
                currentUserId,
                session.objectId!!
            )?.firstOrNull()

            if (progress != null) {
                this@OGSessionManager.sessionProgress = progress.sessionProgress
                this@OGSessionManager.progressElements = progress.elements
                this@OGSessionManager.hasProgress.postValue(true)
                true
            } else {
                // This new progress starts at page 0 and is not saved here; `saveSessionProgress`
                // persists it later.
                this@OGSessionManager.sessionProgress = OGSessionProgress()
                this@OGSessionManager.sessionProgress?.user = currentUserId
                this@OGSessionManager.sessionProgress?.sessionId = session.objectId
                this@OGSessionManager.sessionProgress?.pageIndex = 0
                false
            }

        } else {
            false
        }
    }

    /**
     * Registers the track's variable definitions, then creates one instance per variable, each
     * with a random id and owned by the current user.
     */
    private suspend fun initializeTrackVariables(list: List<OGTrackVariable>) {
        trackVariableRepository.initializeVariables(list)

        trackVariableRepository.initializeInstances(
            list.map {
                OGTrackVariableInstance().apply {
                    objectId = UUID.randomUUID().toString()
                    owner = OGUser.getCurrentUserId()
                    variable = it.objectId
                }
            }
        )
    }

    suspend fun insertSessionComplete(
        session: OGSession,
        sessionComplete: OGSessionComplete
    ) = withContext(Dispatchers.IO) {
        // When saving the completion fails, the method returns early, so the progress is kept for
        // a later attempt; a failed progress delete is only logged.
        try {
            sessionDataDao.saveCompleteSession(sessionComplete)
        } catch (e: Exception) {
            Logger.logError(e)
            return@withContext
        }
        try {
            deleteSessionProgress(session)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    suspend fun insertRecord(syncRecord: OGSyncRecord) = withContext(Dispatchers.IO) {
        try {
            syncDao.insertSyncRecord(syncRecord)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Reloads `sessionProgress` for the given session before deleting it, which replaces whatever
     * progress the manager held for the open session.
     */
    suspend fun deleteSessionProgress(session: OGSession?) {
        this@OGSessionManager.checkSessionProgress(session)
        sessionProgress?.let {
            sessionDataRepository.deleteProgress(it)
        }
    }

    /**
     * Returns the instance id used as the completion's id, or an empty string when no session,
     * track or instance id is loaded. In both cases the saved session data in preferences is
     * cleared.
     */
    suspend fun completeSession(): String {

        val currentSession = session
        val currentTrack = track
        val instanceID = sessionInstanceId

        if (currentSession == null || currentTrack == null || instanceID == null) {
            prefsUtil.clearSessionData()
            return instanceID?: ""
        }

        // Whole seconds between start and now; for example, epoch seconds 1000 at start and 1450
        // now give 450.0.
        val durationInSeconds = (ZonedDateTime.now().toInstant().epochSecond - startTime.toInstant().epochSecond).toDouble()
        // Generate session complete instance (use the instance ID)
        val trackSessionSummary = OGSessionCompleteSummary()
            .apply {
                elements = this@OGSessionManager.elements

                sets = this@OGSessionManager.sets

                jsonGraph = SessionCompleteGraph().apply {
                    // For a session without a graph, the walker made at initialisation yields a
                    // null head and null nodes here.
                    head = sessionGraph.graph?.head
                    nodes = sessionGraph.graph?.nodes?.let {
                        ArrayList(it.values)
                    }
                }

                activityLogs = this@OGSessionManager.activityLogs

            }

        val sessionComplete = OGSessionComplete.generateSessionComplete(currentSession, currentTrack).apply {
            objectId = instanceID
            elapsedTime = durationInSeconds
            this.trackSessionSummary = trackSessionSummary
            isGoSession = currentSession.type == "og.go-session"
        }

        // Save session complete and clear its progress
        sessionDataRepository.saveSessionComplete(currentSession.objectId, sessionComplete)
        // Deletes the progress held in memory without reloading it first, unlike
        // `deleteSessionProgress`.
        sessionProgress?.let { sessionDataRepository.deleteProgress(it) }

        // Send complete analytics
        k_2.C("session-completed", mapOf(
            "title" to (currentTrack.title ?: ""),
            "programID" to (currentTrack.objectId),
            "authorName" to (currentTrack.catalogAuthorName ?: ""),
            "category" to (currentTrack.category ?: ""),
            "session" to (currentSession.title ?: ""),
            "sessionID" to (currentSession.objectId),
            "isPremium" to (currentSession.isPremium),
        ))

        // Generate session record
        val sessionRecord = OGSyncRecord.generateSyncRecord(sessionComplete).apply {
            localObjRef = instanceID
        }

        // Insert sync record
        try {
            // A failed insert is logged and the method carries on, so `fullSync` still runs and
            // the instance id is still returned.
            syncDao.insertSyncRecord(sessionRecord)
        } catch (e: Exception) {
            Logger.logError(e)
        }

        syncManager.fullSync()
        prefsUtil.clearSessionData()
        return instanceID
    }

    /**
     * A failed query returns an empty list, so callers can't tell an error from having no
     * completions.
     */
    suspend fun findSessionComplete(userId: String, sessionId: String): List<OGSessionComplete> = withContext(Dispatchers.IO) {
        try {
            sessionDataDao.findCompleteSessions(userId, sessionId)
        } catch (e: Exception) {
            Logger.logError(e)
            listOf()
        }
    }

    /**
     * Each activity is stamped with owner, session, track and the current time, and cached in
     * memory right away. It is then persisted on an IO coroutine, given a sync record and sent
     * with an activity-log sync.
     */
    fun logActivities(activities: List<OGActivityLog>) {

        val trackId = track?.objectId
        val sessionId = session?.objectId

        activities.forEach {
            it.owner = OGUser.getCurrentUserId()
            it.sessionId = sessionId
            it.trackId = trackId
            // Set activity date to now
            it.date = ZonedDateTime.now()
        }

        // Add to cached list and export at session end
        activityLogs.addAll(activities)

        // The coroutine reads `track` and `session` when it runs, so the analytics use whatever
        // session is loaded at that moment.
        CoroutineScope(Dispatchers.IO).launch {
            // Save activity
            sessionDataRepository.saveActivityLogs(activities)

            // Mark activity as unsynced
            activities.forEach {

                val syncRecord = OGSyncRecord.generateSyncRecord(it)
                syncRecord.localObjRef = it.objectId
                try {
                    syncDao.insertSyncRecord(syncRecord)
                } catch (e: Exception) {
                    Logger.logError(e)
                }

                k_2.C("activity-complete", mapOf(
                    "title" to (track?.title ?: ""),
                    "programID" to (track?.objectId ?: ""),
                    "authorName" to (track?.catalogAuthorName ?: ""),
                    "category" to (track?.category ?: ""),
                    "session" to (session?.title ?: ""),
                    "sessionID" to (session?.objectId ?: ""),
                    "activity" to (it.objectId),
                ))
            }

            // Sync activity logs
            syncManager.sync(OGSyncMode.ActivityLogs)
        }
    }

    // Remove all session progress
    suspend fun removeAllSessionProgress(track: OGProgramTrack) {
        // Each call goes through `deleteSessionProgress`, so afterwards `sessionProgress` holds
        // the last session's progress, not the open one's.
        track.sessions.forEach { session ->
            deleteSessionProgress(session)
        }
    }

    fun saveSessionProgress(index: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            // Update progress index
            sessionProgress?.let {
                // The stored page index only grows: stored 5 with index 3 stays 5, and index 7
                // raises it to 7; a null stored index counts as 0.
                it.pageIndex = max(index, it.pageIndex?: 0)
                sessionDataRepository.saveSessionProgress(it)
            }
        }
    }

    fun saveSessionProgressElement(element: OGElement) {
        progressElements?.let { elements ->

            CoroutineScope(Dispatchers.IO).launch {
                // Reuses the compact record already tracked for this element when there is one;
                // otherwise a new one is saved.
                val progressElement = elements.firstOrNull {
                    it.elementId == element.objectId
                } ?: OGCompactSessionElement()
                progressElement.sessionProgressId = sessionProgress?.objectId
                progressElement.type = element.type
                progressElement.elementId = element.objectId
                // The whole element is stored as JSON so its current state can be restored from
                // the progress row.
                progressElement.data = moshi.adapter(OGElement::class.java).toJson(element)
                sessionDataRepository.saveSessionElementProgress(progressElement)
            }
        }
    }

}
