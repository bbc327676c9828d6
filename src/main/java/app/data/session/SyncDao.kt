package app.data.session

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord

/**
 * Persistence operations for session and sync entities. Every function suspends, so it can only be
 * called from a coroutine or another suspend function. Each write's name says whether it stores or
 * removes its row; the statements are in dao.SyncDaoImpl.
 */
interface SyncDao {
    suspend fun saveSessionComplete(session: OGSessionComplete)

    // User
    suspend fun deleteUser(user: OGUser)

    /**
     * Lookups by id are declared with non-null return types, so callers do not null-check the
     * result.
     */
    suspend fun getTrackEnrollment(id: String): OGTrackEnrollment

    suspend fun getTrackComplete(id: String): OGTrackComplete

    suspend fun getTrackVariableInstance(id: String): OGTrackVariableInstance

    suspend fun deleteTrackEnrollment(trackEnrollment: OGTrackEnrollment)

    suspend fun deleteTrackVariableInstance(trackVariableInstance: OGTrackVariableInstance)

    suspend fun updateRunWorkoutData(runWorkoutData: OGRunWorkoutData)

    suspend fun deleteRunWorkoutData(runWorkoutData: OGRunWorkoutData)

    suspend fun getLocationDataPoint(id: String): OGLocationDataPoint

    suspend fun deleteSyncRecord(syncRecord: OGSyncRecord)

    suspend fun updateActivityLog(activityLog: OGActivityLog)

    suspend fun updateTrackEnrollment(trackEnrollment: OGTrackEnrollment)

    suspend fun insertSyncRecord(syncRecord: OGSyncRecord)

    /**
     * Looks up the enrollment of a user in a track instead of by id; null when there is none.
     */
    suspend fun getTrackEnrollmentBy(userId: String?, trackId: String): OGTrackEnrollment?

    suspend fun getSessionComplete(id: String): OGSessionComplete

    suspend fun deleteActivityLog(activityLog: OGActivityLog)

    /**
     * Returns the stored user with this objectId (the same row as getUser), or null.
     */
    suspend fun getUserByObjectId(objectId: String): OGUser?

    suspend fun getUser(objectId: String): OGUser?

    suspend fun insertTrackComplete(trackComplete: OGTrackComplete)

    suspend fun deleteSessionComplete(sessionComplete: OGSessionComplete)

    suspend fun getRunWorkoutData(id: String): OGRunWorkoutData

    suspend fun deleteTrackComplete(trackComplete: OGTrackComplete)

    suspend fun getAllRunWorkoutData(): List<OGRunWorkoutData>

    suspend fun updateUser(user: OGUser)

    suspend fun insertRunWorkoutData(runWorkoutData: OGRunWorkoutData)

    suspend fun getActivityLog(id: String): OGActivityLog

    suspend fun insertTrackVariableInstance(trackVariableInstance: OGTrackVariableInstance)

    suspend fun getAllSyncRecords(): List<OGSyncRecord>

    suspend fun getAllSessionCompletes(): List<OGSessionComplete>
}
