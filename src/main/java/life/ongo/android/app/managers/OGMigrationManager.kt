/*
 * Brings stored local data up to date by running numbered migration steps in order on a background
 * coroutine. performMigrationsIfNecessary reads the stored step number from the appPrefs
 * preferences, runs each pending step and saves the new number after each one. The first step
 * queues sync records for saved workouts and session completions, then starts a full sync. The
 * next two steps call deleteFile on the session downloads folder and mark completed downloads as
 * expired.
 */
package life.ongo.android.app.managers

import kotlinx.coroutines.CoroutineScope
import app.data.session.SessionDownloadDao
import app.data.session.SyncDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.utils.file.FileStreamCopier
import life.ongo.android.app.utils.file.OGFolder
import logging.Logger
import org.threeten.bp.ZonedDateTime
import preferences.PreferenceStore

class OGMigrationManager(
    private val syncDao: SyncDao,
    private val syncManager: OGSyncManager,
    private val fileSerializer: FileStreamCopier,
    private val sessionDownloadDao: SessionDownloadDao,
) {

    /**
     * Number of the last step; a stored number below this with no branch in the when below is
     * counted up without doing any work.
     */
    private val targetVersion = 3
    private val preferences = PreferenceStore()

    fun performMigrationsIfNecessary() {
        // Returns at once; the steps run on the IO dispatcher in a new scope that nothing here
        // keeps or cancels.
        CoroutineScope(Dispatchers.IO).launch {
            // A fresh install reads 0 and runs all three steps; a stored 1 runs migrate1To2 and
            // then migrate2To3, saving 2 and then 3; a stored 3 or higher runs nothing.
            var migrationVersion = preferences.getPreferences("appPrefs").getInt("migrationVersion", 0)
            while (migrationVersion < targetVersion) {
                when (migrationVersion) {
                    0 -> migrate0To1()
                    1 -> migrate1To2()
                    2 -> migrate2To3()
                }
                // Persist each completed step so an interrupted run resumes from here
                preferences.getPreferences("appPrefs").edit().putInt("migrationVersion", ++migrationVersion).apply()
            }
        }
    }

    /**
     * Each step catches and logs its own exceptions, so a failed step still returns normally and
     * its number is saved as done.
     */
    private suspend fun migrate0To1() {
        try {
            syncDao.getAllRunWorkoutData().forEach {
                val syncRecord = OGSyncRecord.generateSyncRecord(it)
                syncRecord.localObjRef = it.objectId
                syncRecord.recordDate = it.startDate
                // Stores a sync record for the item, so the sync below sends it; the item is then
                // re-saved with a fresh syncTime.
                syncDao.insertSyncRecord(syncRecord)
                it.syncTime = ZonedDateTime.now()
                syncDao.insertRunWorkoutData(it)
            }
            // Session completions are handled the same way, dated by createdAt rather than
            // startDate.
            syncDao.getAllSessionCompletes().forEach {
                val syncRecord = OGSyncRecord.generateSyncRecord(it)
                syncRecord.localObjRef = it.objectId
                syncRecord.recordDate = it.createdAt
                syncDao.insertSyncRecord(syncRecord)
                it.syncTime = ZonedDateTime.now()
                syncDao.saveSessionComplete(it)
            }
            // Runs only after both loops, so the sync sees every record inserted above.
            syncManager.fullSync()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }


    private suspend fun migrate1To2() {
        try {
            // Calls deleteFile on the downloads folder first, then rewrites each row returned for
            // COMPLETE as EXPIRED with progress reset to 0.
            fileSerializer.fileUtil.deleteFile(OGFolder.SESSION_DOWNLOADS, null)
            sessionDownloadDao.getDownloadsByStateOnce(SessionDownloadState.COMPLETE)
                .map { it.copy(state = SessionDownloadState.EXPIRED, progress = 0.0) }.forEach {
                    sessionDownloadDao.updateDownload(it)
                }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Repeats the steps of migrate1To2 for devices whose stored number is 2.
     */
    private suspend fun migrate2To3() {
        try {
            fileSerializer.fileUtil.deleteFile(OGFolder.SESSION_DOWNLOADS, null)
            sessionDownloadDao.getDownloadsByStateOnce(SessionDownloadState.COMPLETE)
                .map { it.copy(state = SessionDownloadState.EXPIRED, progress = 0.0) }.forEach {
                    sessionDownloadDao.updateDownload(it)
                }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

}
