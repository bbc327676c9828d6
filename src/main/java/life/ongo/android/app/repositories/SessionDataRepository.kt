/*
 * Wraps a local session store and a remote session service behind suspend functions that run on
 * the IO dispatcher. Most of them catch any exception, log it and return null, 0 or an empty list
 * instead of throwing. A session summary travels as a JSON string: saveSessionComplete turns
 * trackSessionSummary into summaryJson before sending and storing it, and getSessionSummary parses
 * it back. nextSessionIndex combines stored completions with the catalog track to pick the session
 * after the newest completed one. The two history flows group local activity logs by group, newest
 * first, behind a leading placeholder entry.
 */
package life.ongo.android.app.repositories

import api.models.ActivityLogGroup
import api.models.SessionService
import app.data.session.SessionDao
import app.sync.model.SessionEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.local.session.OGCompactSessionElement
import life.ongo.android.app.models.local.session.OGSessionProgress
import life.ongo.android.app.models.local.session.OGSessionProgressWithElement
import logging.Logger
import org.threeten.bp.ZonedDateTime

class SessionDataRepository(
    private val sessionDataDao: SessionDao,
    private val sessionDataService: SessionService,
    private val catalogRepository: OGCatalogRepository,
    moshi: Moshi
) {

    /**
     * Built once from the injected Moshi instance and shared by the read and write paths, so both
     * use the same JSON shape for OGSessionCompleteSummary.
     */
    private val summaryJsonAdapter: JsonAdapter<OGSessionCompleteSummary>

    init {
        summaryJsonAdapter = moshi.adapter(OGSessionCompleteSummary::class.java)
    }

    suspend fun deleteProgress(progress: OGSessionProgress): Unit = withContext(Dispatchers.IO) {
        try {
            // A failure is logged and swallowed, so the caller cannot tell a failed delete from a
            // successful one.
            sessionDataDao.deleteProgress(progress)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    suspend fun getSessionProcessWithObjectId(objectId: String): List<OGSessionProgressWithElement>? {
        return withContext(Dispatchers.IO) {
            try {
                // Null is returned only when the lookup throws, which lets callers tell a failure
                // apart from a session with no progress.
                sessionDataDao.getSessionProgress(objectId)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
    }

    suspend fun getSessionProgressWithElements(
        user: String,
        sessionId: String

    ): List<OGSessionProgressWithElement>? {
        return withContext(Dispatchers.IO) {
            try {
                sessionDataDao.findSessionProgress(user, sessionId)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
    }

    suspend fun getSessionSummary(sessionCompleteId: String): OGSessionComplete? {
        return withContext(Dispatchers.IO) {
            try {
                // The last locally pending record wins, and the server is asked only when there is
                // none.
                val sessionComplete = sessionDataDao.getPendingSessions(sessionCompleteId).lastOrNull()
                    ?: sessionDataService.getSessionComplete(sessionCompleteId, true)
                // A null summaryJson leaves trackSessionSummary null; malformed JSON makes Moshi
                // throw inside the try, so the whole call returns null.
                sessionComplete.trackSessionSummary = sessionComplete.summaryJson?.let { json ->
                    summaryJsonAdapter.fromJson(json)
                }

                sessionComplete
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
    }

    suspend fun nextSessionIndex(trackId: String): Int {
        return withContext(Dispatchers.IO) {
            try {
                val completes = sessionDataDao.getCompletedSessions(trackId)
                // The newest completion by createdAt decides the position; with no completions, or
                // a newest one without a sessionId, the result is 0.
                val lastSessionId = completes.maxByOrNull { it.createdAt }?.sessionId
                    ?: return@withContext 0
                val track = catalogRepository.downloadTrack(trackId)
                // Example: the last session is at index 2 of a 5-session track, so the result is
                // 3; at index 4 the result would be 5, which is not below 5, so it wraps to 0. A
                // null track gives -1 + 1 = 0, which is not below 0, so the result is also 0.
                val nextIndex = (track?.findIndexOfSession(lastSessionId) ?: -1) + 1
                if (nextIndex < (track?.sessionCount ?: 0)) {
                    return@withContext nextIndex
                }
                return@withContext 0
            } catch (e: Exception) {
                Logger.error(e)
                return@withContext 0
            }
        }
    }

    suspend fun saveActivityLogs(activityLogs: List<OGActivityLog>) {
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.insertActivityLogs(activityLogs)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    suspend fun saveDataSamples(dataSamples: List<SessionEntry>) {
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.saveSyncItems(dataSamples)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    suspend fun saveSessionComplete(sessionId: String, sessionComplete: OGSessionComplete) {
        withContext(Dispatchers.IO) {
            try {
                // The summary is serialised first so the copy sent to the server and the copy
                // saved locally both carry summaryJson.
                sessionComplete.summaryJson = sessionComplete.trackSessionSummary?.let { summaryJsonAdapter.toJson(it) }
                sessionDataService.createSessionComplete(sessionId, sessionComplete)
                // Runs only after createSessionComplete returns, so a failing network call also
                // skips the local save.
                sessionDataDao.saveCompleteSession(sessionComplete)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    suspend fun saveSessionElementProgress(element: OGCompactSessionElement) {
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.saveCompactElement(element)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    suspend fun saveSessionProgress(progress: OGSessionProgress) {
        withContext(Dispatchers.IO) {
            try {
                sessionDataDao.updateProgress(progress)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    suspend fun sessionCompletes(trackId: String): List<String> {
        return withContext(Dispatchers.IO) {
            try {
                // Completions without a sessionId are dropped, so the list can be shorter than the
                // stored records.
                sessionDataDao.getCompletedSessions(trackId).mapNotNull { it.sessionId }
            } catch (e: Exception) {
                Logger.error(e)
                emptyList()
            }
        }
    }

    /**
     * Emits the locally stored activity history, grouped and newest first, then the history from the server.
     * The flag is true for the server result and for a blank [template].
     */
    fun activityHistory(template: String): Flow<Pair<List<ActivityLogGroup>, Boolean>> = flow {
        if(template.isBlank())
        {
            emit(Pair(emptyList(),true))
            return@flow
        }
        val logs = try {
            // A DAO failure is swallowed without logging and treated as no history.
            sessionDataDao.activityHistory(template)
        } catch (e: Exception) {
            emptyList()
        }

        // Logs without a group are dropped. Each group is dated by its first log in DAO order,
        // then its last log, then the current time.
        val histories = logs.filter { it.group != null }
                .groupBy { it.group }.map { ActivityLogGroup(it.key ?: "", it.value.firstOrNull()?.date ?: it.value.lastOrNull()?.date ?: ZonedDateTime.now(), it.value) }
                .sortedByDescending { it.date }
                .toMutableList()

        // Added after sorting so the placeholder (empty name, current time, no logs, flag true)
        // always sits first, ahead of the newest group.
        histories.add(index = 0, element = ActivityLogGroup("", ZonedDateTime.now(), emptyList(), true))
        val newHistory = histories
        emit(Pair(newHistory, false))

        // A failing server call makes the second emission an empty list, still flagged true; the
        // server list gets no placeholder entry.
        val netWorkHistories = try {
           sessionDataService.activityHistory(template)
        } catch (e: Exception) {
            emptyList()
        }
        emit(Pair(netWorkHistories, true))
    }

    /**
     * Emits the locally stored activity history, grouped and newest first.
     * The flag is true only for a blank [template].
     */
    fun localActivityHistory(template: String): Flow<Pair<List<ActivityLogGroup>,Boolean>> = flow {
        if(template.isBlank())
        {
            emit(Pair(emptyList(),true))
            return@flow
        }
        val logs = try {
            sessionDataDao.activityHistory(template)
        } catch (e: Exception) {
            emptyList()
        }

        // Same grouping and placeholder as activityHistory, but the flow ends after this local
        // emission and never contacts the server.
        val histories = logs.filter { it.group != null }
                .groupBy { it.group }.map { ActivityLogGroup(it.key ?: "", it.value.firstOrNull()?.date?:it.value.lastOrNull()?.date ?: ZonedDateTime.now(), it.value) }
                .sortedByDescending { it.date }
                .toMutableList()

        histories.add(index = 0, element = ActivityLogGroup("", ZonedDateTime.now(), emptyList(), true))
        val newHistory = histories
        emit(Pair(newHistory, false))
    }
}
