/*
 * Background WorkManager job that posts an answer to a community question, with at most one
 * uploaded attachment. doWork takes its repositories and the community view model from the
 * application's DI component and reads the answer from inputData. It uploads the attachment first
 * when one is described, then posts. Next it marks the view model stale, refetches the question
 * and pushes it to the view model. The returned Result reflects only whether the post succeeded;
 * the refresh steps run either way.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.di.AppComponent
import api.models.AnswerBody
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.viewmodels.CommunityViewModel

class OGCommunityAnswerWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    lateinit var communityViewModel: CommunityViewModel
    lateinit var communityRepository: OGCommunityRepository
    lateinit var resourceFileRepository: OGResourceFileRepository

    override suspend fun doWork(): Result {

        // The lateinit fields are set only here, from the app-wide component, so they are unusable
        // before doWork runs.
        val component = OGApplication.component as AppComponent

        communityViewModel = component.communityViewModelProvider.get()
        communityRepository = component.communityRepositoryProvider.get()
        resourceFileRepository = component.resourceFileRepositoryProvider.get()

        // localId, questionId and text are required; a missing key fails the job before any upload
        // or network call.
        val localId = inputData.getString("localId") ?: return Result.failure()
        val questionId = inputData.getString("questionId") ?: return Result.failure()
        val text = inputData.getString("text") ?: return Result.failure()

        val contentResourceType = inputData.getString("contentResourceType")
        val contentResourceUri = inputData.getString("contentResourceURI")
        // A missing size reads as 0.
        val contentResourceFileSize = inputData.getLong("contentResourceFileSize", 0)

        var resource: OGResourceFile? = null

        // An upload happens only when both type and URI are present; either one alone is ignored
        // and the answer is posted without an attachment.
        if (contentResourceType != null && contentResourceUri != null) {

            resource = resourceFileRepository.uploadResourceFile(contentResourceType, contentResourceUri, contentResourceFileSize)

            // A failed upload fails the job without posting.
            if (resource == null)
                return Result.failure()
        }

        val objectIds = if (resource != null) listOf(resource.objectId) else emptyList()

        val body = AnswerBody(questionId, text, objectIds)

        val success = communityRepository.postAnswer(questionId, localId, body)

        communityViewModel.invalidateDetails()

        communityViewModel.needsRefresh.set(true)

        val response = communityRepository.fetchQuestion(questionId)

        var question: OGCommunityQuestion? = null

        // A null fetch response still reaches onPostUpdated, as null.
        if (response != null) {
            question = response.question
        }

        communityViewModel.onPostUpdated(question)

        // Refresh has already happened above, so even a failed post leaves the view model updated.
        if (success) {
            return Result.success()
        }

        return Result.failure()
    }

    companion object
}
