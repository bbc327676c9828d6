/*
 * Queues the deletion of one profile item and syncs it. It builds a blank instance of the item's
 * sync type that carries only the id from "objectId" and a deleted flag, then adds it as a
 * "delete" sync record. It then runs a full sync and refreshes the profile timeline.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.api.sync.OGSyncTypeLookup
import life.ongo.android.app.viewmodels.ProfileViewModel
import kotlin.reflect.full.createInstance

class OGProfileItemDeleteWorker(appContext: Context, params: WorkerParameters) :
        CoroutineWorker(appContext, params) {

    lateinit var syncManager: OGSyncManager
    lateinit var profileViewModel: ProfileViewModel

    override suspend fun doWork(): Result {
        val component = OGApplication.component as AppComponent
        syncManager = component.syncManagerProvider.get()
        profileViewModel = component.profileViewModelProvider.get()
        // Paired with removeOp just before the work returns success.
        profileViewModel.profileRepository.addOp()
        // Both input keys are required, and a missing one ends the work as failure.
        val objectId = inputData.getString("objectId") ?: return Result.failure()
        val type = inputData.getString("type") ?: return Result.failure()
        val objectType = OGSyncTypeLookup.of(type)
        // createInstance throws unless the looked-up class has a constructor with no required
        // parameters.
        val deletedObject = objectType.clazz.createInstance() as OGObject
        deletedObject.objectId = objectId
        deletedObject.deleted = true
        val syncRecord = OGSyncRecord.generateSyncRecord(deletedObject, "delete")
        syncManager.addSyncRecord(syncRecord)
        syncManager.sync(OGSyncMode.Full)
        // Invalidating after the sync makes the timeline's paging source load again, so the
        // deleted item disappears. The call is skipped while no data source exists.
        profileViewModel.profileTimelineDataSourceFactory.dataSource?.invalidate()
        profileViewModel.profileRepository.removeOp()
        // Success is returned whatever the sync itself reports.
        return Result.success()
    }

    companion object
}
