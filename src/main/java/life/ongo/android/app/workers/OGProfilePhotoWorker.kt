/*
 * Uploads an optional new profile photo and points the current user's three avatar URLs at the
 * uploaded file. It then passes the user to updateSavedLocalUser and runs a minimal sync. Without
 * an "imageUri" input, resourceFile stays null and all three URLs are set to null, so the photo is
 * cleared.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.utils.AuthUtil
import logging.Logger

class OGProfilePhotoWorker(appContext: Context, params: WorkerParameters) :
        CoroutineWorker(appContext, params) {

    lateinit var syncManager: OGSyncManager
    lateinit var resourceFileRepository: OGResourceFileRepository

    override suspend fun doWork(): Result {
        val component = OGApplication.component as AppComponent
        resourceFileRepository = component.resourceFileRepositoryProvider.get()
        syncManager = component.syncManagerProvider.get()
        val imageUri = inputData.getString("imageUri")
        // Defaults to 0 when absent and is passed to the upload unchanged.
        val imageSize = inputData.getLong("imageFileSize", 0L)
        var resourceFile: OGResourceFile? = null
        if (imageUri != null) {
            resourceFile = resourceFileRepository.uploadResourceFile("og.photo", imageUri, imageSize)
            // A failed upload returns before the user is changed, so the existing avatar URLs stay
            // as they were.
            if (resourceFile == null) {
                return Result.failure()
            }
        }

        val user = AuthUtil.currentUser
        if (user != null) {
            user.avatarUrl = resourceFile?.url
            user.avatarOptimizedUrl = resourceFile?.mobileUrl
            user.avatarThumbnailUrl = resourceFile?.thumbnailUrl
        }

        try {
            // Errors from reading or saving the user are only logged, and the sync and the success
            // result still follow.
            val currentUser = AuthUtil.currentUser ?: throw Exception("current user is null")
            syncManager.updateSavedLocalUser(currentUser)
        } catch (e: Exception) {
            Logger.error(e)
        }
        syncManager.sync(OGSyncMode.Minimal)

        return Result.success();
    }

    companion object
}
