/*
 * Handles clicks for a second set of screens the same way: type picks a branch and target is cast
 * to the type that branch needs, so the two must match or the click throws ClassCastException.
 * Branches send a card analytics event and open its deep link, request a workout sync, go back in
 * a library fragment, launch the run tracker with session metadata, open an image picker, or
 * navigate to subscription settings or the paywall.
 */
package app.ongo.clicklisteners

import android.content.Intent
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.homescreen.HomeFragmentBase
import life.ongo.android.app.MainNavDirections
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.adapters.home.holder.HomeCardViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.adapters.session_preview.holder.FeatureFlagHolder
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.fragments.session.activity.RunTrackerElementFragment
import life.ongo.android.app.fragments.settings.ActiveSubscriptionDialogFragment
import life.ongo.android.app.fragments.settings.ProfileSettingsFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.models.api.sync.OGSyncType
import logging.Logger
import helpers.SearchUtil

/**
 * Type codes here are separate from those of ActionClickListener; any value outside 0 through 8
 * lands on the paywall branch.
 */
class MultiTargetClickListener(val target: Any, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The served ExoPlayer 2.19.1 handles its player controls' clicks itself (private there).
            0 -> Unit
            1 -> ArticleFragment.u0(target as ArticleFragment, v)
            2 -> HomeFragmentBase.q0(target as HomeFragmentBase, v)
            3 -> {
                val holder = target as HomeCardViewHolder
                val entityId = holder.presenter?.entityId
                // The event carries an entity entry only when entityId is non-blank; null, empty
                // or whitespace-only ids send an empty map.
                androidx.compose.foundation.text.k_2.C(
                    "layout-card-activated",
                    if (entityId.isNullOrBlank()) emptyMap() else mapOf("entity" to entityId)
                )
                // Any Exception from openDeepLink is logged and not rethrown; a null listener
                // skips the call entirely.
                try {
                    holder.listener?.openDeepLink(holder.presenter?.deepLink)
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }
            4 -> {
                val holder = target as ProfileTimelineDataWorkoutRunViewHolder
                val workoutData = holder.workout
                if (workoutData != null) {
                    // Sync is requested only when the holder has workout data, and always with
                    // DataWorkoutRun as the sync type.
                    holder.listener?.onSyncRequested(workoutData, OGSyncType.DataWorkoutRun)
                }
            }
            5 -> {
                val holder = target as FeatureFlagHolder
                holder.libraryFragment.onBack()
            }
            6 -> {
                val fragment = target as RunTrackerElementFragment
                val metaData = fragment.trackSessionMetaData
                // Without trackSessionMetaData no activity starts; requireContext throws if the
                // fragment is detached.
                if (metaData != null) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, RunTrackerActivity::class.java)
                    intent.putExtra("metaData", metaData)
                    // Request code 1 is what the fragment receives back with the run tracker's
                    // result.
                    fragment.startActivityForResult(intent, 1)
                }
            }
            7 -> {
                val fragment = target as ActiveSubscriptionDialogFragment
                // Action-only navigation with no arguments, from the dialog to subscription
                // settings.
                val directions = ActionOnlyNavDirections(R.id.action_activeSubscriptionDialogFragment_to_subscriptionSettingsFragment)
                androidx.compose.animation.x.Y(SearchUtil.findNavController(fragment), directions)
            }
            8 -> {
                val fragment = target as ProfileSettingsFragment
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.type = "image/*"
                // The package manager is null when the fragment has no activity, which also skips
                // the picker.
                val manager = fragment.activity?.packageManager
                // Only open the picker when some app can handle the image request
                if (manager != null && intent.resolveActivity(manager) != null) {
                    fragment.startActivityForResult(intent, fragment.requestCode)
                }
            }
            else -> {
                val fragment = target as SubscriptionSettingsFragment
                val paywallContext = PaywallContext.SETTINGS_SUBSCRIPTION.context
                // Opens the paywall with a null first argument, the settings-subscription context
                // and false.
                val directions = MainNavDirections.ActionToPaywall(null, paywallContext, false)
                androidx.compose.animation.x.Y(SearchUtil.findNavController(fragment), directions)
            }
        }
    }
}
