/*
 * Routes one View click to one of several screen-specific actions, chosen by the integer type
 * fixed at construction, with target holding the object that action works on. Each branch casts
 * target to the type it expects, so a listener must be built with a matching pair; a mismatch only
 * surfaces as a ClassCastException when the view is clicked. Branches range from forwarding to a
 * static handler or dismissing a dialog, to sending an analytics event and navigating, to toggling
 * a stopwatch and reporting a timed log through the fragment's callbacks.
 */
package app.ongo.clicklisteners

import android.view.View
import androidx.navigation.Navigation
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.homescreen.HomeFragmentBase
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.fragments.community.CommunityOptionBottomDialog
import life.ongo.android.app.fragments.onboarding.OnboardingForgotPasswordFragment
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillFragment
import life.ongo.android.app.fragments.session.activity.StopwatchElementFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.fragments.settings.ActiveSubscriptionDialogFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.api.session.OGActivityLog
import org.threeten.bp.ZonedDateTime
import java.util.UUID

/**
 * Any type not matched by 0 through 10, including negative values, falls to the final branch, so
 * target must then be a SubscriptionSettingsFragment.
 */
class ActionClickListener(val target: Any, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // ExoPlayer's own control-view click (private in StyledPlayerControlView): the served library handles it itself.
            }
            1 -> ArticleFragment.p0(target as ArticleFragment, v)
            2 -> HomeFragmentBase.p0(target as HomeFragmentBase, v)
            3 -> {
                val holder = target as ProfileTimelineDataWorkoutRunViewHolder
                val workoutData = holder.workout
                // With no workout, or a workout without an objectId, the click does nothing: no
                // event is sent and no navigation starts.
                if (workoutData != null) {
                    val objectId = workoutData.objectId
                    if (objectId != null) {
                        androidx.compose.foundation.text.k_2.C(
                            "profile-activity-selected",
                            mapOf("activity_type" to OGProfileTimelineType.DATA_WORKOUT_RUN, "id" to objectId)
                        )
                        val directions = ProfileFragmentDirections.ActionToActivityDetail(objectId)
                        // v!! throws if the click arrives with a null view; the NavController is
                        // looked up from the clicked view's hierarchy.
                        androidx.compose.animation.x.Y(Navigation.findNavController(v!!), directions)
                    }
                }
            }
            // target must be a function that takes no arguments; it is called directly with
            // nothing passed in.
            4 -> (target as () -> Unit).invoke()
            5 -> (target as CommunityOptionBottomDialog).dismiss()
            6 -> (target as OnboardingForgotPasswordFragment).onSubmitSelected()
            7 -> {
                val fragment = target as RunTrackerTreadmillFragment
                val context = fragment.context
                // Fragment.context is null while the fragment is detached, and in that case the
                // call is skipped.
                if (context != null) {
                    androidx.recyclerview.widget.e_2.g(
                        "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_RUNNING",
                        context
                    )
                }
            }
            8 -> {
                val fragment = target as StopwatchElementFragment
                // Each click flips timerRunning, so clicks alternate between start and stop, and
                // the branch below reads the new value.
                fragment.timerRunning = !fragment.timerRunning
                if (fragment.timerRunning) {
                    // Starting resets clipLength to zero and schedules the first progressRunnable
                    // run after updateIntervalMs.
                    fragment.clipLength = 0.0
                    fragment.handler.postDelayed(fragment.progressRunnable, fragment.updateIntervalMs)
                } else {
                    val activityTemplateId = fragment.arguments?.getString("activityTemplateId")
                    val sessionId = fragment.arguments?.getString("sessionId")
                    // clipLength is divided by 1000; for example 65432.1 gives 65.4321, which
                    // formats as "65.43" (or "65,43" in comma locales) and parses back to 65.43.
                    val seconds = fragment.clipLength / 1000
                    // Any pending progressRunnable post is removed before the log is built.
                    fragment.handler.removeCallbacks(fragment.progressRunnable)
                    // Round to two decimals; some locales format with a comma
                    val formatted = "%.2f".format(seconds)
                    val duration = formatted.replace(",", ".").toDouble()
                    // Each stop gets a new random group value.
                    val group = UUID.randomUUID().toString()
                    val log = OGActivityLog.duration(duration)
                    log.elementId = fragment.elementId
                    log.activityId = activityTemplateId
                    log.sessionId = sessionId
                    log.group = group
                    log.date = ZonedDateTime.now()
                    // If callbacks is null, the log is built and then dropped without notice.
                    fragment.callbacks?.onActivitiesLoaded(listOf(log))
                }
                // Runs after both start and stop, so the shown text follows the new state either
                // way.
                fragment.updateStopwatchText()
            }
            9 -> {
                val fragment = target as SessionCompleteV2Fragment
                // Requests the session summary again for this fragment's sessionCompleteId,
                // passing false as the second argument.
                fragment.viewModel.loadSessionSummary(fragment.navArgs.sessionCompleteId, false)
            }
            10 -> (target as ActiveSubscriptionDialogFragment).dismiss()
            else -> {
                val fragment = target as SubscriptionSettingsFragment
                // A null subscription plan, or a plan without an actionUrl, still calls openUrl,
                // with a null URL.
                helpers.SearchUtil.openUrl(fragment, fragment.viewModel.subscriptionPlan.value?.actionUrl)
            }
        }
    }
}
