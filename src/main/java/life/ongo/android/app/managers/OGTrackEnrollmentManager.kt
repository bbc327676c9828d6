/*
 * Keeps a user's local track enrollment in line with the catalog service. Each public method
 * switches to the IO dispatcher and works through the DAO and the catalog repository. Each one
 * logs and swallows any exception, so callers get false, null or nothing back instead of an error.
 * The enrollment check can do more than answer yes or no: it may create a local enrollment and a
 * sync record, and it may start a sync.
 */
package life.ongo.android.app.managers

import app.data.session.SyncDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.repositories.OGCatalogRepository
import logging.Logger
import org.threeten.bp.ZonedDateTime

class OGTrackEnrollmentManager(

    private val syncDao: SyncDao,
    private val catalogRepository: OGCatalogRepository,
    private val syncManager: OGSyncManager,
) {

    /**
     * Null-safe delete: a null enrollment does nothing, so callers can pass a lookup result
     * straight in.
     */
    private suspend fun removeTrackEnrollment(trackEnrollment: OGTrackEnrollment?) {
        trackEnrollment?.run {
            syncDao.deleteTrackEnrollment(this)
        }
    }

    suspend fun disenrollTrack(trackId: String) {
        return withContext(Dispatchers.IO) {
            try {
                // Without a current user the method returns before any network call. The remote
                // disenroll request is sent first, so if it throws, the local enrollment row is
                // kept.
                val userId = OGUser.getCurrentUserId() ?: return@withContext
                catalogRepository.sendDisenrollRequest(trackId)
                val trackEnrollment = syncDao.getTrackEnrollmentBy(userId, trackId)
                removeTrackEnrollment(trackEnrollment)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    suspend fun isCurrentUserEnrolled(
        userId: String?,
        trackId: String,
        isExistSessionCompleted: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (userId == null) return@withContext false
                // Any failure while resolving the enrollment becomes null here, and the elvis
                // operator below turns that null into false.
                val trackEnrollment = (try {
                    val existTrackEnrollment = syncDao.getTrackEnrollmentBy(userId, trackId)
                    val remoteTrackEnrollment = catalogRepository.getTrackEnrollment(trackId)
                    // The remote enrollment wins when it exists. If there is no local copy, the
                    // remote one is stored and a full sync is run. The result is true either way.
                    if (remoteTrackEnrollment != null) {
                        if (existTrackEnrollment == null) {
                            syncDao.updateTrackEnrollment(remoteTrackEnrollment)
                            //enrollment does not exist so full sync
                            syncManager.fullSync()
                            //sync completed late enrollment
                        }
                        remoteTrackEnrollment
                    } else {
                        // With no remote enrollment and a completed session, a local enrollment is
                        // built for this user and track. A sync record pointing at its objectId is
                        // inserted, and the enrollment is stamped and saved. A Full sync then
                        // pushes it, and the result is true only if the server returns it
                        // afterwards.
                        if (isExistSessionCompleted && existTrackEnrollment == null) {
                            //add enrollment track when user has completed session
                            val trackEnrollment = OGTrackEnrollment().apply {
                                this.userId = userId
                                this.trackId = trackId
                            }
                            val syncRecord = OGSyncRecord.generateSyncRecord(trackEnrollment)
                            syncRecord.localObjRef = trackEnrollment.objectId
                            syncRecord.recordDate = trackEnrollment.createdAt
                            syncDao.insertSyncRecord(syncRecord)

                            trackEnrollment.syncTime = ZonedDateTime.now()
                            syncDao.updateTrackEnrollment(trackEnrollment)

                            syncManager.sync(OGSyncMode.Full)
                            catalogRepository.getTrackEnrollment(trackId)
                        } else {
                            // When no session was completed, a local enrollment with no remote
                            // counterpart is deleted. If a session was completed and a local row
                            // exists, nothing is removed. Both cases return false.
                            if (!isExistSessionCompleted && existTrackEnrollment != null
                            ) {
                                removeTrackEnrollment(existTrackEnrollment)
                            }
                            null
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }) ?: return@withContext false
                true
            } catch (e: Exception) {
                Logger.error(e)
                false
            }
        }
    }

    suspend fun isExistTrackEnrollment(userId: String?, trackId: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (userId == null) return@withContext false
                // The local row is checked first. The repository is asked only when no local row
                // exists.
                val trackEnrollment = syncDao.getTrackEnrollmentBy(userId, trackId)
                    ?: catalogRepository.getTrackEnrollment(trackId)
                trackEnrollment != null
            } catch (e: Exception) {
                Logger.error(e)
                false
            }
        }
    }

    suspend fun sendEnrollWithTrackId(trackId: String): OGTrackEnrollment? {
        return withContext(Dispatchers.IO) {
            try {
                // Only a non-null server response is written locally. A null response or an
                // exception gives null.
                val trackEnrollment = catalogRepository.sendEnrollWithTrackId(trackId)
                if (trackEnrollment != null) {
                    syncDao.updateTrackEnrollment(trackEnrollment)
                }
                trackEnrollment
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
    }

}
