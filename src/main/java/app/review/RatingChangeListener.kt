/*
 * Reacts to star changes in the review dialog. A user-made rating is clamped and floored to 1–5,
 * saved under "userAppRating", and passed with user, time, context and object id to k_2.C. Five
 * stars pop the dialog and start the in-app review flow. Lower ratings navigate to a feedback
 * dialog picked by the review context. Changes not made by the user only dismiss the dialog.
 */
package app.review

import android.widget.RatingBar
import androidx.compose.foundation.text.k_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import kotlin.math.floor
import life.ongo.android.app.fragments.misc.ReviewDialogFragment
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.UnitConversionUtil
import logging.Logger
import helpers.SearchUtil
import org.threeten.bp.ZonedDateTime
import preferences.PreferenceStore
import app.ui.actions.ReviewFlowAction

class RatingChangeListener(val reviewDialog: ReviewDialogFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            // For example, 3.7 becomes 3 and 0.5 is raised to 1, so only a full 5.0 yields 5.
            val intStars = floor(rating.toDouble().coerceIn(1.0, 5.0)).toInt()

            val savedPreferences = PreferenceStore.getPreferences("appUsage")
            val editor = savedPreferences.edit()
            editor.putInt("userAppRating", intStars)
            editor.apply()

            // A missing user id is sent as an empty string.
            val userId = OGUser.currentUserId ?: ""
            val timestamp =
                UnitConversionUtil.formatIsoDateTime(ZonedDateTime.now())

            // A failed read of the navigation arguments is reported and becomes an empty string,
            // so the handler carries on.
            val context = try {
                reviewDialog.navArgs.value.context.value
            } catch (ex: Exception) {
                Logger.report(ex)
                ""
            }

            val objectId = try {
                reviewDialog.navArgs.value.objectId
            } catch (ex: Exception) {
                Logger.report(ex)
                ""
            }

            val parameters: Map<String, Any?> = mapOf(
                "value" to intStars,
                "user_id" to userId,
                "timestamp" to timestamp,
                "context" to context,
                "object_id" to objectId
            )

            // Ratings from the debug context are saved but not passed to k_2.C.
            if (context != ReviewContext.DEBUG.value) {
                k_2.C(
                    "ratings-input-star-value",
                    parameters
                )
            }

            // intStars is at most 5, so this branch means exactly five stars.
            if (intStars >= 5) {
                SearchUtil.findNavController(reviewDialog).popBackStack()
                val reviewManager = reviewDialog.ratingManager
                // Without an activity, the dialog is still popped but the review flow is skipped.
                val activity = reviewDialog.activity ?: return

                // Starts the in-app review flow (the served Play review library); without the Play
                // Store the task fails and the action below ends quietly.
                val task = reviewManager.dataStore.requestReviewFlow()
                val action = ReviewFlowAction(reviewManager, activity, 3)
                task.addOnCompleteListener(action)
            } else {
                // As an expression, the when must cover every ReviewContext value. A failed
                // argument read yields null, and the dialog is then just dismissed.
                val destination = try {
                    when (reviewDialog.navArgs.value.context) {
                        ReviewContext.SESSION_COMPLETION, ReviewContext.PROGRAM_COMPLETION -> R.id.sessionReviewFeedbackDialogFragment
                        ReviewContext.COMMUNITY_QUESTION, ReviewContext.COMMUNITY_ANSWER,
                        ReviewContext.COMMUNITY_POST, ReviewContext.COMMUNITY_COMMENT -> R.id.communityReviewFeedbackDialogFragment
                        ReviewContext.DEBUG -> R.id.settingsReviewFeedbackDialogFragment
                    }
                } catch (ex: Exception) {
                    Logger.report(ex)
                    null
                }

                if (destination != null)
                    SearchUtil.findNavController(reviewDialog).navigate(destination, null, null, null)
                else reviewDialog.dismiss()
            }
        } else {
            // Changes made in code, such as setRating, close the dialog without saving anything.
            reviewDialog.dismiss()
        }
    }
}
