/*
 * Handles submit-style clicks for several screens, chosen by an integer case id paired with a
 * target object at construction. The largest case posts a community comment or answer: it builds a
 * pending local object, adds it to the view model's repository, invalidates the paging data
 * source, then enqueues a one-time WorkManager job that carries the same local id and text and is
 * constrained to a connected network. Afterwards the input is cleared and showReviewPrompt is
 * called. Other cases dismiss dialogs, navigate from onboarding, or hand treadmill time and
 * distance to the run tracker by broadcast and navigation.
 */
package app.ongo.clicklisteners

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View

import androidx.navigation.ActionOnlyNavDirections
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.google.common.collect.ImmutableSet

import io.intercom.android.sdk.helpcenter.component.HelpCenterUiComponentsKt

import java.util.HashMap
import java.util.LinkedHashSet

import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunityNoticeDialogFragment
import life.ongo.android.app.fragments.misc.CommunityInfoTipDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLandingFragment
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2NewAccountDialogFragment
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragmentDirections
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGLegacyComment
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.viewmodels.CommunityViewModel
import life.ongo.android.app.workers.OGCommunityAnswerWorker
import life.ongo.android.app.workers.OGCommunityCommentWorker

import helpers.SearchUtil as FragmentUtils

class SubmitClickListener (
    val target: Any,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Case ids outside 0 to 6 reach the else branch, which casts target to
        // TreadmillInputFragment.
        when (caseId) {
            0 -> {
                // ExoPlayer's own text-track "off" row (private in StyledPlayerControlView): the served library handles it itself.
            }
            1 -> HelpCenterUiComponentsKt.a(v, target as () -> Unit)
            2 -> {
                val fragment = target as CommunityEntityDetailFragment
                val entityId = fragment.navArgs.entityId
                val text = fragment.binding.searchInput.text.toString()
                // Only "newsfeed-story" and "question" post anything; any other type leaves obj
                // null and goes straight to the shared cleanup below, which then passes a null
                // object id to the review prompt.
                val entityType = fragment.resolveDeepLinkType()
                val obj: OGObject?
                if (entityType == "newsfeed-story") {
                    val model: CommunityViewModel = fragment.viewModel
                    // The four attachment values are captured before clearAttachment, so the rest
                    // of the branch works from these local copies.
                    val resourceType = model.attachmentType.value as String?
                    val resourceUri = model.attachmentUri.value as String?
                    val fileSize = model.attachmentSize.value as Long?
                    val bitmap = model.attachmentBitmap.value as Bitmap?
                    model.clearAttachment()
                    val comment = OGCommunityComment()
                    comment.owner = OGUser.currentUser
                    comment.story = entityId
                    val legacyComment = OGLegacyComment()
                    legacyComment.type = "og.comment.text"
                    legacyComment.text = text
                    comment.comment = legacyComment
                    comment.isPendingUpload = true
                    // A file is attached only when type, bitmap and URI are all non-null; the
                    // bitmap itself is never stored and fileSize is not checked. For example, a
                    // type and URI with a null bitmap post text only, while the worker input below
                    // still carries that type and URI.
                    if (resourceType != null && bitmap != null && resourceUri != null) {
                        val file = OGResourceFile()
                        file.type = resourceType
                        file.mobileUrl = resourceUri
                        comment.resourceFiles = listOf(file)
                    }
                    // Invalidating the current paging data source makes it load again, so the
                    // pending comment can appear; when the factory has no data source yet, nothing
                    // is invalidated.
                    model.repository.addPendingComment(comment)
                    model.postDetailDataSourceFactory.dataSource?.invalidate()

                    // localId is the pending comment's objectId, which ties the worker input to
                    // the object just added to the repository.
                    val objectId = comment.objectId
                    val map = HashMap<String, Any?>()
                    map["localId"] = objectId
                    map["storyId"] = entityId
                    map["type"] = "og.comment.text"
                    map["text"] = text
                    map["contentResourceType"] = resourceType
                    map["contentResourceURI"] = resourceUri
                    // A missing size is sent as -1, so a text-only comment has null type and URI
                    // and a size of -1.
                    map["contentResourceFileSize"] = fileSize ?: -1L
                    val data = Data(map)
                    // Fails early when the input data is too large.
                    Data.toByteArrayInternal(data)
                    // triggers is never filled, so contentUriTriggers is empty on every SDK level;
                    // the network type is CONNECTED, so WorkManager holds the job until a network
                    // connection is available.
                    val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                    val networkType = NetworkType.CONNECTED
                    val contentUriTriggers: Set<Constraints.ContentUriTrigger> =
                            if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
                    val constraints = Constraints(networkType, false, false, false, false, -1L, -1L, contentUriTriggers)
                    val requestBuilder = OneTimeWorkRequest.Builder(OGCommunityCommentWorker::class.java)
                    requestBuilder.setConstraints(constraints)
                    requestBuilder.setInputData(data)
                    val request = requestBuilder.build()
                    // The job is enqueued with the application context rather than the fragment,
                    // and recordCommunityShare runs right after enqueueing.
                    WorkManagerImpl.getInstance(OGApplication.getAppContext()).enqueue(request)
                    model.prefsUtil.recordCommunityShare()
                    obj = comment
                } else if (entityType == "question") {
                    val model: CommunityViewModel = fragment.viewModel
                    val resourceType = model.attachmentType.value as String?
                    val resourceUri = model.attachmentUri.value as String?
                    val fileSize = model.attachmentSize.value as Long?
                    val bitmap = model.attachmentBitmap.value as Bitmap?
                    model.clearAttachment()
                    val answer = OGCommunityAnswer()
                    obj = answer
                    answer.owner = OGUser.currentUser
                    answer.text = text
                    answer.questionId = entityId
                    answer.isPendingUpload = true
                    if (resourceType != null && bitmap != null && resourceUri != null) {
                        val file = OGResourceFile()
                        file.type = resourceType
                        file.mobileUrl = resourceUri
                        answer.resourceFiles = listOf(file)
                    }
                    model.repository.addPendingAnswer(answer)
                    model.questionDetailDataSourceFactory.dataSource?.invalidate()

                    val objectId = obj.objectId
                    val map = HashMap<String, Any?>()
                    map["localId"] = objectId
                    map["questionId"] = entityId
                    map["text"] = text
                    map["contentResourceType"] = resourceType
                    map["contentResourceURI"] = resourceUri
                    map["contentResourceFileSize"] = fileSize ?: -1L
                    val data = Data(map)
                    // Fails early when the input data is too large.
                    Data.toByteArrayInternal(data)
                    val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                    val networkType = NetworkType.CONNECTED
                    val contentUriTriggers: Set<Constraints.ContentUriTrigger> =
                            if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
                    val constraints = Constraints(networkType, false, false, false, false, -1L, -1L, contentUriTriggers)
                    val requestBuilder = OneTimeWorkRequest.Builder(OGCommunityAnswerWorker::class.java)
                    requestBuilder.setConstraints(constraints)
                    requestBuilder.setInputData(data)
                    val request = requestBuilder.build()
                    WorkManagerImpl.getInstance(OGApplication.getAppContext()).enqueue(request)
                    model.prefsUtil.recordCommunityShare()
                    androidx.compose.foundation.text.k_2.C("question-details-post-answer-pressed",
                            mapOf("question" to entityId))
                } else {
                    obj = null
                }
                // Cleanup runs for every entity type, unknown ones included: the input text is
                // cleared, the keyboard hidden, refreshing switched off and the attachment cleared
                // again.
                fragment.binding.searchInput.text.clear()
                FragmentUtils.hideKeyboard(fragment)
                fragment.binding.setIsRefreshing(false)
                fragment.viewModel.clearAttachment()
                val reviewManager = fragment.sessionManager
                // The review prompt always uses ReviewContext.COMMUNITY_COMMENT, for answers too,
                // and receives the posted object's id or null.
                reviewManager.showReviewPrompt(FragmentUtils.findNavController(fragment), ReviewContext.COMMUNITY_COMMENT, obj?.objectId)
            }
            3 -> (target as CommunityNoticeDialogFragment).dismiss()
            4 -> (target as CommunityInfoTipDialogFragment).dismiss()
            5 -> {
                val fragment = target as OnboardingLandingFragment
                androidx.compose.foundation.text.k_2.C("splash-pressed-login", null)
                val action = ActionOnlyNavDirections(R.id.action_onboardingLandingFragment_to_onboardingLoginFragment)
                androidx.compose.animation.x.Y(FragmentUtils.findNavController(fragment), action)
            }
            6 -> {
                val fragment = target as OnboardingV2NewAccountDialogFragment
                androidx.compose.foundation.text.k_2.C("email_login_try_different_email_pressed",
                        fragment.analyticsProperties)
                fragment.dismiss()
            }
            else -> {
                val fragment = target as TreadmillInputFragment
                // The presenter from the navigation arguments is updated in place and then passed
                // forward in the navigation action, so the run tracker receives the new time and
                // distance.
                val presenter: RunTrackerPresenter = fragment.navArgs.presenter
                presenter.secondsElapsed = fragment.timeSeconds
                presenter.distanceTraveled = fragment.distanceMeters
                val intent = Intent("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_UPDATE_TREADMILL_ACTION")
                intent.putExtra("treadmillDuration", fragment.timeSeconds)
                intent.putExtra("treadmillDistance", fragment.distanceMeters)
                // With a null context, which a detached fragment returns, the broadcast is
                // skipped, but the navigation below still runs.
                val context: Context? = fragment.context
                context?.sendBroadcast(intent)
                val action = TreadmillInputFragmentDirections.ActionTreadmillInputFragmentToRunTracker(presenter)
                androidx.compose.animation.x.Y(FragmentUtils.findNavController(fragment), action)
            }
        }
    }
}
