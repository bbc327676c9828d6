/*
 * Routes a view click to one of nine actions, chosen by the integer type given at construction,
 * and casts the untyped target to whatever that branch needs. Types 0 to 7 each expect a specific
 * target: a library item holder, a community, onboarding, strength, account or subscription
 * fragment, or a plain (View) -> Unit function. Any other type value treats the target as an
 * AppUpdateNotifier. If a type is paired with the wrong target, the cast throws ClassCastException
 * when the view is clicked, not when the listener is built.
 */
package app.library.adapters

import android.view.View
import androidx.compose.animation.x
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.util.UUID
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLoginFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.settings.DeleteAccountDialogFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationConfirmationFragment
import life.ongo.android.app.managers.AppUpdateNotifier
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGActivityMetric
import life.ongo.android.app.utils.UnitConversionUtil
import helpers.SearchUtil
import org.threeten.bp.ZonedDateTime

class ActionClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Type 0 forwards to the holder's fragment, so a holder without one ignores the
                // click.
                val holder = target as LibraryItemViewHolder
                holder.fragment?.onBack()
            }
            1 -> {
                val fragment = target as CommunityReportDialogFragment
                fragment.clearSelections()
                // Selections are cleared first so that only the third option ends up checked.
                fragment.optionChecked3.set(true)
            }
            2 -> {
                val fragment = target as CommunityShareFragment
                // The share screen is popped off the back stack before support opens with its
                // activity. The event name and the selected type's params then go to k_2.C.
                SearchUtil.findNavController(fragment).popBackStack()
                (life.ongo.android.app.OGApplication.getComponent() as app.di.AppComponent).subscriptionApiProvider.get().openSupport(fragment.activity)
                androidx.compose.foundation.text.k_2.C(
                    "community-new-post-pressed-help",
                    CommunityShareFragment.eventParams(fragment.selectedType)
                )
            }
            3 -> {
                val fragment = target as OnboardingLoginFragment
                // Passes the fragment's nav controller and the forgot-password action's directions
                // to x.Y.
                x.Y(
                    SearchUtil.findNavController(fragment),
                    androidx.navigation.ActionOnlyNavDirections(R.id.action_onboardingLoginFragment_to_onboardingForgotPasswordFragment)
                )
            }
            4 -> {
                val fragment = target as StrengthElementFragment
                // The ids come from the fragment arguments and are null when the arguments or keys
                // are absent. Every log built below gets these same three values.
                val activityTemplateId = fragment.arguments?.getString("activityTemplateId")
                val elementId = fragment.arguments?.getString("elementId")
                val sessionId = fragment.arguments?.getString("sessionId")
                // One random group id is shared by all logs made by this click.
                val group = UUID.randomUUID().toString()
                // Reps and RPE fall back to the fragment defaults. Weight has no default, so an
                // unset weight produces no log.
                val reps = fragment.repsValue ?: fragment.defaultReps
                val rpe = fragment.rpeValue ?: fragment.defaultRpe
                val weight = fragment.weightValue
                val unit = UnitConversionUtil.getWeightUnitName(StrengthElementFragment.measurementSystem)
                val logs = ArrayList<OGActivityLog>()
                // Entries that are not OGActivityMetric are dropped. With no captureMetrics, the
                // loop runs zero times and an empty list is delivered.
                val captureMetrics = fragment.arguments?.getParcelableArray(
                    "captureMetrics"
                )?.filterIsInstance<OGActivityMetric>()?.toTypedArray()
                for (metric: OGActivityMetric in captureMetrics ?: emptyArray()) {
                    if (metric.enabled) {
                        var log: OGActivityLog
                        // Only enabled metrics with a positive value produce a log. For example,
                        // reps 10, RPE null with a null default, and weight 0 give a single
                        // repetitions log.
                        if ("repetitions" == metric.type && reps != null && reps > 0) {
                            log = OGActivityLog.repetitions(reps)
                        } else if ("rpe" == metric.type && rpe != null && rpe > 0) {
                            log = OGActivityLog.rpe(rpe)
                        } else if ("weight" == metric.type && weight != null && weight > 0) {
                            log = OGActivityLog.weight(weight, unit)
                        } else {
                            continue
                        }
                        log.elementId = elementId
                        log.activityId = activityTemplateId
                        log.sessionId = sessionId
                        log.group = group
                        // Each log takes its own timestamp.
                        log.date = ZonedDateTime.now()
                        logs.add(log)
                    }
                }
                // The callbacks receive the logs before next() is called, and each call is skipped
                // when callbacks is null.
                if (fragment.callbacks != null) {
                    fragment.callbacks!!.onActivitiesLoaded(logs)
                }
                if (fragment.callbacks != null) {
                    fragment.callbacks!!.next()
                }
            }
            5 -> {
                val fragment = target as DeleteAccountDialogFragment
                x.Y(
                    SearchUtil.findNavController(fragment),
                    androidx.navigation.ActionOnlyNavDirections(R.id.action_deleteAccountDialogFragment_to_deleteAccountFragment)
                )
            }
            6 -> {
                val fragment = target as SubscriptionCancellationConfirmationFragment
                // The event name goes to k_2.C before the directions are passed to x.Y, and
                // advanceSurvey runs last.
                androidx.compose.foundation.text.k_2.C("byg_cancel_plan", null)
                x.Y(
                    SearchUtil.findNavController(fragment),
                    androidx.navigation.ActionOnlyNavDirections(R.id.action_subscriptionCancellationConfirmationFragment_to_subscriptionCancellationSurveyFragment)
                )
                fragment.viewModel.advanceSurvey()
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val onEntry = target as (View) -> Unit
                // Type 7 hands the clicked view to the supplied function.
                onEntry.invoke(v)
            }
            else -> {
                val notifier = target as AppUpdateNotifier
                // Any unlisted type lands here. If the reference yields no update manager, the
                // click does nothing.
                val updateManager = notifier.updateManagerRef.get()
                updateManager?.completeUpdate()
            }
        }
    }
}
