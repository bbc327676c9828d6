/*
 * Runs one sync pass as background work and maps its boolean result to success or failure. The
 * "mode" input selects Minimal only when it is exactly "Minimal". Any other value, or no value at
 * all, falls back to Full.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.sync.OGSyncMode

class OGSyncManagerWorker(appContext: Context, params: WorkerParameters) :
        CoroutineWorker(appContext, params) {

    lateinit var syncManager: OGSyncManager

    override suspend fun doWork(): Result {
        syncManager = (OGApplication.component as AppComponent).syncManagerProvider.get()
        var mode = OGSyncMode.Full
        if (inputData.getString("mode") == "Minimal") {
            mode = OGSyncMode.Minimal
        }
        return if (syncManager.sync(mode)) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
