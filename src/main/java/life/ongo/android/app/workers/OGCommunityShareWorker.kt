/*
 * Runs a community share as background work. createRequest flattens the share options into
 * WorkManager input data and requires a connected network. doWork reads the data back and uploads
 * at most one attached resource file. It then sends either a post or a question through the
 * community repository. The upload has to finish before the entity is built, because the entity
 * carries the uploaded file's objectId. After the repository call the feed is invalidated, and the
 * Boolean returned by that call decides between success and failure.
 */
package life.ongo.android.app.workers

import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import api.models.CommunityPostBody
import api.models.QuestionBody
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.viewmodels.CommunityViewModel

class OGCommunityShareWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * These are set from the application's component at the start of each doWork; because they are
     * lateinit, reading them before doWork has run throws.
     */
    lateinit var communityViewModel: CommunityViewModel
    lateinit var communityRepository: OGCommunityRepository
    lateinit var resourceFileRepository: OGResourceFileRepository

    override suspend fun doWork(): Result {
        // The cast throws ClassCastException if the application's component is not an
        // AppComponent.
        val appComponent = OGApplication.component as AppComponent
        communityViewModel = appComponent.communityViewModelProvider.get()
        communityRepository = appComponent.communityRepositoryProvider.get()
        resourceFileRepository = appComponent.resourceFileRepositoryProvider.get()

        val localId = inputData.getString("localId")
        val entityType = inputData.getString("entityType")
        val communityId = inputData.getString("communityId")

        // These three keys are required for every entity type; if any is missing, nothing is
        // uploaded or posted.
        if (localId == null || entityType == null || communityId == null) {
            return Result.failure()
        }

        val contentResourceType = inputData.getString("contentResourceType")
        val contentResourceURI = inputData.getString("contentResourceURI")
        // createRequest always writes these keys, using 0 when the bundle lacked them, so a share
        // with no attachment still arrives here carrying zeros for size, width and height.
        val contentResourceFileSize = inputData.getLong("contentResourceFileSize", 0L)
        val contentResourceWidth = inputData.getInt("contentResourceWidth", 0)
        val contentResourceHeight = inputData.getInt("contentResourceHeight", 0)

        var resourceFiles: List<OGResourceFile> = listOf()
        // A file is uploaded only when both type and URI are present; otherwise the share goes out
        // with no files, so a text-only post ends with resourceFilesIds = [].
        if (contentResourceType != null && contentResourceURI != null) {
            val result = resourceFileRepository.uploadResourceFile(
                contentResourceType,
                contentResourceURI,
                contentResourceFileSize
            )
            // A null upload result ends the work before anything is posted, so no entity is
            // created without its file.
            if (result == null) {
                return Result.failure()
            } else {
                resourceFiles = listOf(result)
            }
        }

        val resourceFilesIds = resourceFiles.map { it.objectId }

        // valueOf throws IllegalArgumentException if the stored name matches no
        // CommunityEntityType constant; createRequest stores entityType.name, so requests built
        // there always match.
        val posted = when (CommunityEntityType.valueOf(entityType)) {
            CommunityEntityType.POST -> {
                // A POST needs postContent and postStoryType in the input; the !! below throws
                // NullPointerException if either is absent, and by then any upload has already
                // been done.
                val postContent = inputData.getString("postContent")
                val postStoryType = inputData.getString("postStoryType")
                val postBody = CommunityPostBody(
                    postContent!!,
                    postStoryType!!,
                    communityId,
                    contentResourceWidth,
                    contentResourceHeight,
                    resourceFilesIds
                )
                communityRepository.postCommunityPost(localId, postBody)
            }
            CommunityEntityType.QUESTION -> {
                // A QUESTION likewise needs questionTitle and questionDescription, and the !!
                // below throws if either is absent.
                val questionTitle = inputData.getString("questionTitle")
                val questionDescription = inputData.getString("questionDescription")
                val questionBody = QuestionBody(
                    questionTitle!!,
                    questionDescription!!,
                    communityId,
                    contentResourceWidth,
                    contentResourceHeight,
                    resourceFilesIds
                )
                communityRepository.postQuestion(localId, questionBody)
            }
            else -> {
                // Any other entity type returns failure here, so the feed is not invalidated.
                return Result.failure()
            }
        }
        // The feed is refreshed only after the repository call has returned, whether or not it
        // posted. Only the post result decides success.
        communityViewModel.invalidateFeed()
        return if (posted) Result.success() else Result.failure()
    }

    companion object {
        fun createRequest(
            localId: String,
            entityType: CommunityEntityType,
            communityId: String,
            shareOptions: Bundle
        ): OneTimeWorkRequest {

            val postContent = shareOptions.getString("postContent")
            val postStoryType = shareOptions.getString("postStoryType")
            val questionTitle = shareOptions.getString("questionTitle")
            val questionDescription = shareOptions.getString("questionDescription")
            val contentResourceType = shareOptions.getString("contentResourceType")
            val contentResourceURI = shareOptions.getString("contentResourceURI")
            // Bundle.getLong returns 0 when the key is absent, which matches the worker's own
            // default.
            val contentResourceFileSize = shareOptions.getLong("contentResourceFileSize")
            val contentResourceWidth = shareOptions.getInt("contentResourceWidth", 0)
            val contentResourceHeight = shareOptions.getInt("contentResourceHeight", 0)

            // The keys match the ones doWork reads; an option missing from the bundle is stored as
            // null and is read back as absent.
            val inputData = Data.Builder()
                .putString("localId", localId)
                .putString("entityType", entityType.name)
                .putString("communityId", communityId)
                .putString("postContent", postContent)
                .putString("postStoryType", postStoryType)
                .putString("questionTitle", questionTitle)
                .putString("questionDescription", questionDescription)
                .putString("contentResourceType", contentResourceType)
                .putString("contentResourceURI", contentResourceURI)
                .putLong("contentResourceFileSize", contentResourceFileSize)
                .putInt("contentResourceWidth", contentResourceWidth)
                .putInt("contentResourceHeight", contentResourceHeight)
                .build()

            // WorkManager does not start this work until a connected network is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequest.Builder(OGCommunityShareWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
        }
    }
}
