package life.ongo.android.app.managers

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.play.core.review.ReviewManagerFactory
import life.ongo.android.app.utils.UnitConversionUtil
import preferences.PreferenceStore
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ReviewRequestManager(context: Context) {
    val dataStore = ReviewManagerFactory.create(context.applicationContext ?: context)

    val reviewPrefs = PreferenceStore()

    /**
     * Review request will only be shown if the user has not rated the app yet and has engaged with the appropriate experience in some way.
     * Timing for a review request: requires one to three months to have elapsed since the most recent request.
     * The DEBUG context always shows the review dialog.
     */
    fun showReviewPrompt(
        navController: NavController,
        reviewContext: ReviewContext,
        reviewId: String?
    ){
        // Only prompt the review dialog if the user hasn't already rated the app
        val hasRated = reviewPrefs.preferencesFor("appUsage").getInt("userAppRating", 0) > 0
        val sessionsCompleted = reviewPrefs.preferencesFor("appUsage").getInt("sessionsCompletedCount", 0)
        val communityParticipation = reviewPrefs.preferencesFor("appUsage").getInt(
            "communityPostsCount", 0)
        // Either three community posts or three completed sessions is enough; the two counts are
        // not added together.
        val hasUsage = communityParticipation >= 3 || sessionsCompleted >= 3
        // requires 1-3 months to elapse between requests
        val promptPeriod = if (reviewPrefs.preferencesFor("appUsage").getBoolean("neverShowRatingsPrompt", false)) {
            3L
        } else {
            1L
        }

        // if there has already been a review request then the next prompt must come after the prompt period has elapsed
        val lastRequestStr = reviewPrefs.preferencesFor("appUsage").getString("lastReviewRequestTimestamp","") ?: ""

        // An empty stored timestamp falls back to the epoch, so the period check never blocks a
        // first request.
        val lastRequest = if(lastRequestStr == ""){
            ZonedDateTime.ofInstant(Instant.EPOCH, ZoneId.systemDefault())
        } else {
            UnitConversionUtil.parseDateTime(lastRequestStr)
        }

        val now = ZonedDateTime.now()
        // Strictly later: a request on Jan 10 with a one-month period allows the next one only
        // after Feb 10 at the same time.
        val canShowRequest = lastRequest.plusMonths(promptPeriod) < now

        // The DEBUG context always shows the prompt
        val shouldShowReviewPrompt = ((!hasRated && hasUsage && canShowRequest) || reviewContext == ReviewContext.DEBUG)
        if (shouldShowReviewPrompt) {
            val time = ZonedDateTime.now()

            // Store the most recent request date
            reviewPrefs.saveLastReviewRequest(time)

            // A null reviewId becomes an empty string, so "objectId" is always set.
            val setReviewId = reviewId ?: ""

            val arguments = Bundle()
            arguments.putString("objectId", setReviewId)
            arguments.putSerializable("context", reviewContext)
            // This when has no else branch, so every new ReviewContext value must be mapped to a
            // dialog here.
            val dialogId = when (reviewContext){
                ReviewContext.SESSION_COMPLETION, ReviewContext.PROGRAM_COMPLETION -> R.id.sessionReviewDialogFragment
                ReviewContext.COMMUNITY_POST, ReviewContext.COMMUNITY_QUESTION, ReviewContext.COMMUNITY_COMMENT, ReviewContext.COMMUNITY_ANSWER -> R.id.communityReviewDialogFragment
                ReviewContext.DEBUG -> R.id.settingsReviewDialogFragment
            };
            navController.navigate(dialogId, arguments, null, null)
        }
    }

    companion object
}
