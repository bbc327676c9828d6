/*
 * Keeps local objects in step with a remote sync service through a fixed sequence that sync runs
 * under a mutex. It gets a fresh server token, applies remote deletes page by page, asks which
 * types changed since the mode's stored token, pulls each changed type page by page, then uploads
 * queued local sync records. Stored tokens are kept per key in an in-memory cache and in "sync"
 * preferences under prefix, user id and key. A key's token is saved only after its last short
 * page, and the mode's token only when the whole run succeeds.
 */
package life.ongo.android.app.managers

import api.models.OGSyncChangeCount
import api.models.SyncApi
import app.data.session.SyncDao
import com.squareup.moshi.Moshi
import java.util.LinkedList
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.models.api.sync.OGSyncTypeLookup
import life.ongo.android.app.models.api.sync.deleteSyncRecordObject
import life.ongo.android.app.models.api.sync.fetchLocalObject
import life.ongo.android.app.models.api.sync.updateLocalObject
import life.ongo.android.app.utils.AuthUtil
import logging.Logger
import preferences.PreferenceStore
import kotlinx.coroutines.CoroutineScope

class OGSyncManager(val syncDao: SyncDao, val syncService: SyncApi, moshi: Moshi) {

    enum class State {
        Idle,
        FetchToken,
        ProcessRemoteDeletes,
        FetchChanges,
        ProcessRemoteUpdates,
        ProcessLocalUpdates,
        Complete,
        Failed
    }

    /**
     * Upper bound for every fetch in a run, set by fetchToken; it is also the value saved once a
     * type or mode finishes.
     */
    var syncToken: String = "0"
    val syncTokens: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Lets each key be read from preferences at most once per instance; saveSyncToken keeps it
     * current.
     */
    val cachedSyncTokens: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Filled by fetchChanges and copied into pendingTypes by processRemoteUpdates, so fetchChanges
     * must run first.
     */
    val changedTypes: ArrayList<OGSyncType> = ArrayList()
    val pendingTypes: LinkedList<OGSyncType> = LinkedList()
    val preferences = PreferenceStore()
    val sessionSummaryAdapter = moshi.adapter(OGSessionCompleteSummary::class.java)

    // One sync at a time: the runs share syncToken and the type queues above.
    private val syncLock = Mutex()


    fun logState(state: State) {
        Logger.debug("State: " + state.name)
    }

    /**
     * Fire-and-forget on the IO dispatcher: the caller returns before the insert, and insert
     * errors are only logged.
     */
    fun addSyncRecord(record: OGSyncRecord) {

        CoroutineScope(Dispatchers.IO).launch {
            try {
                syncDao.insertSyncRecord(record)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Uses the mode's stored token as lower bound. Names with no lookup match are dropped by
     * mapNotNull, then types outside mode.types, so changes ["a","b"] where only "a" maps to a
     * mode type leave one entry.
     */
    suspend fun fetchChanges(mode: OGSyncMode) {
        logState(State.FetchChanges)
        val requiredTypes: List<OGSyncType> = mode.types
        val syncToken = loadSyncToken(mode.toString())

        val syncChangeCount: OGSyncChangeCount = syncService.fetchSyncChangeCount(syncToken, this.syncToken)
        val syncChanges = syncChangeCount.changes.mapNotNull { t: String -> OGSyncTypeLookup.of(t) }.filter { requiredTypes.contains(it) }

        changedTypes.clear()
        changedTypes.addAll(syncChanges)
    }

    /**
     * Throws when no user object id is stored or the DAO has no matching user.
     */
    suspend fun fetchSavedLocalUser(): OGUser {
        val objectId = preferences.getUserObjectId() ?: throw Exception("Not Logged in, ignoring sync request")
        return this.syncDao.getUserByObjectId(objectId) ?: throw Exception("Not Logged in, ignoring sync request")
    }

    suspend fun fetchToken(mode: OGSyncMode) {
        val preferences = PreferenceStore()

        // The in-memory token wins; the "auth" preference is the fallback and is written back to
        // AuthUtil.
        val token: String? = AuthUtil.token ?: PreferenceStore.getPreferences("auth").getString("token", null)
        val savedToken = token ?: throw Exception("Not Logged in, ignoring sync request")
        AuthUtil.token = savedToken

        Logger.debug("Mode: " + mode.name)
        logState(State.FetchToken)

        // A null response throws here, which sync treats as a failed run.
        syncToken = syncService.fetchNewSyncToken()!!.token
    }


    /**
     * Runs on the Default dispatcher; the Boolean result of sync is discarded.
     */
    fun fullSync() {
        CoroutineScope(Dispatchers.Default)
            .launch {
                sync(OGSyncMode.Full)
            }

    }

    fun loadSyncToken(syncType: String): String {
        var token = cachedSyncTokens[syncType]
        if (token == null) {
            val currentUser = OGUser.currentUser
            // This protects against when currentUser is unavailable.
            val userId = currentUser?.objectId
            // With no current user the key cannot be built, so "0" is returned and cached for this
            // key until saveSyncToken replaces it.
            token = if (userId != null) {
                PreferenceStore.getPreferences("sync").getString("${preferences.keyPrefix()}|$userId|$syncType", null) ?: "0"
            } else {
                "0"
            }
            cachedSyncTokens[syncType] = token
        }
        return token
    }

    suspend fun processLocalUpdates(mode: OGSyncMode) {
        logState(State.ProcessLocalUpdates)

        val syncRecords: MutableList<OGSyncRecord> = mutableListOf()

        // In minimal sync, also send a modify sync record for the current user
        if (mode == OGSyncMode.Minimal) {
            // Falls back to the DAO user, which throws if not logged in and aborts the sync.
            val savedLocalUser = OGUser.currentUser ?: fetchSavedLocalUser()
            val userSync = OGSyncRecord.generateSyncRecord(savedLocalUser, "modify")
            syncRecords.add(userSync)
        }

        val allSyncRecords = syncDao.getAllSyncRecords()
        allSyncRecords.forEach {
            // Records without an object type are left out of the upload.
            val objType = OGSyncTypeLookup.of(it.objType ?: return@forEach)
            val localObj = if (it.change == "delete") {
                (objType.clazz.createInstance() as OGObject).also { obj ->
                    obj.objectId = it.objRef ?: return@forEach
                    // mark the object as deleted
                    obj.deleted = true
                }
            } else {
                fetchLocalObject(it.localObjRef ?: return@forEach, objType)
            }
            it.localObj = localObj
            syncRecords.add(it)
        }

        // In Minimal mode this never returns early, since the user record was added above.
        if (syncRecords.isEmpty()) {
            return
        }

        try {
            syncService.uploadSyncRecords(syncRecords);
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Only records read from the DAO are deleted; the generated user record was never stored.
        allSyncRecords.forEach {
            try {
                syncDao.deleteSyncRecord(it)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Each call fetches one page and recurses while pages are full. For example, 300 deletes on
     * page 1 and 12 on page 2 save the Delete token after page 2. If the total is exactly 300, an
     * empty extra page triggers the save.
     */
    suspend fun processRemoteDeletes(page: Int) {
        logState(State.ProcessRemoteDeletes)
        val syncType = OGSyncType.Delete
        val syncToken = loadSyncToken(syncType.value)

        val deletes: List<OGSyncRecord> = syncService.fetchRemoteDeletes(syncToken, this.syncToken, page)!!

        deletes.forEach {
            deleteSyncRecordObject(it)
        }

        if (deletes.size < 300) {
            saveSyncToken(syncType.value, this.syncToken)
            return
        }

        // Possibly another page
        processRemoteDeletes(page + 1)
    }

    suspend fun processRemoteUpdates() {
        logState(State.ProcessRemoteUpdates)
        // Types are handled in FIFO order, one at a time.
        pendingTypes.addAll(changedTypes)
        while (pendingTypes.isNotEmpty()) {
            val type = pendingTypes.remove()
            requestRemoteUpdates(type, page = 1)
        }
    }

    /**
     * Same paging rule as remote deletes, but the token is saved under this type's own key, so
     * completed types keep their progress if a later one fails.
     */
    suspend fun requestRemoteUpdates(type: OGSyncType, page: Int) {
        val objType = type.value

        val syncToken = loadSyncToken(type.value)

        val items: List<OGObject> = syncService.fetchSyncIteration(objType, syncToken, this.syncToken, page)!!

        items.forEach {
            updateLocalObject(it, type)
        }

        if (items.size < 300) {
            saveSyncToken(type.value, this.syncToken)
            return
        }

        // Possibly another page
        requestRemoteUpdates(type, page + 1);
    }

    /**
     * Remote deletes run before changes are fetched and applied, and local records are sent last.
     * On any failure the mode token is not saved, but tokens for finished types already are.
     */
    suspend fun sync(mode: OGSyncMode): Boolean = syncLock.withLock {
        try {
            // Must come first: every later request uses the fresh syncToken, and this step also
            // ensures an auth token exists.
            fetchToken(mode)
            processRemoteDeletes(1)
            fetchChanges(mode)
            processRemoteUpdates()
            processLocalUpdates(mode)
        } catch (e: Exception) {
            Logger.error(e)
            logState(State.Failed)
            return false
        }

        logState(State.Complete)
        // Saving the run's upper bound means the next fetchChanges asks only about changes after
        // this run.
        saveSyncToken(mode.toString(), this.syncToken)

        return true
    }

    /**
     * Reports a DAO failure as false instead of throwing.
     */
    suspend fun updateSavedLocalUser(user: OGUser): Boolean {
        try {
            syncDao.updateUser(user)
        } catch (e: Exception) {
            Logger.error(e)
            return false
        }
        return true
    }

    fun saveSyncToken(syncType: String, token: String) {
        syncTokens[syncType] = token
        cachedSyncTokens[syncType] = token
        // Both maps are always updated, but preferences only when a current user id exists, so
        // otherwise the token lasts only in memory.
        OGUser.currentUser?.objectId?.let {
            PreferenceStore.getPreferences("sync").edit().putString("${preferences.keyPrefix()}|$it|$syncType", token).apply()
        }
    }

    companion object
}
