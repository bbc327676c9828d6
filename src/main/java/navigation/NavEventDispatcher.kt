/*
 * Serves as one shared callback object for several listener interfaces. receiver holds the target
 * that each callback casts to, and operationType chooses a branch only in onChanged. A bottom
 * navigation selection navigates the receiver NavController to the item's id. A swipe refresh
 * reloads the receiver fragment's subscription plan. LiveData updates either drive a screen's
 * views or, by default, repost a run-tracker notification and broadcast the presenter. The player
 * iteration callback does nothing. The receiver's type must match the callback that is actually
 * wired, or the cast throws ClassCastException.
 */
package navigation

import android.app.PendingIntent
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import androidx.paging.PagedList
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.navigation.NavigationBarView
import com.google.android.exoplayer2.Player
import java.util.Locale
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2EmailFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.UnitConversionUtil

class NavEventDispatcher(
    val receiver: Any,
    val operationType: Int
) : NavigationBarView.OnItemSelectedListener,
    ListenerSet.IterationFinishedEvent<Any>,
    Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    // region OnItemSelectedListener
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val navController = receiver as NavController
        // Throws IllegalStateException when the controller has no current destination or that
        // destination has no parent graph.
        val navDestination = checkNotNull(navController.currentDestination)
        val graph = checkNotNull(navDestination.parent)

        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        // findNode with searchParents true also looks through enclosing graphs. Activity
        // destinations get the R.anim set, since activity transitions are played from anim
        // resources; every other destination gets the R.animator set.
        if (graph.findNode(menuItem.itemId, true) is ActivityNavigator.Destination) {
            enterAnim = R.anim.nav_default_enter_anim
            exitAnim = R.anim.nav_default_exit_anim
            popEnterAnim = R.anim.nav_default_pop_enter_anim
            popExitAnim = R.anim.nav_default_pop_exit_anim
        } else {
            enterAnim = R.animator.nav_default_enter_anim
            exitAnim = R.animator.nav_default_exit_anim
            popEnterAnim = R.animator.nav_default_pop_enter_anim
            popExitAnim = R.animator.nav_default_pop_exit_anim
        }

        // For items in the secondary category these stay at -1 and false, so that navigation pops
        // nothing off the back stack.
        var popUpToId = -1
        var popUpToSaveState = false

        // Items outside the secondary category pop back to the graph's start destination
        if ((menuItem.order and Menu.CATEGORY_SECONDARY) == 0) {
            // findStartDestination descends through nested graphs to the innermost start
            // destination. Saving state here lets setRestoreState bring that tab's stack back when
            // the item is selected again.
            popUpToId = navController.graph.findStartDestination().id
            popUpToSaveState = true
        }

        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(popUpToId, false, popUpToSaveState)
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popEnterAnim)
            .setPopExitAnim(popExitAnim)
            .build()

        var isHandled = false
        try {
            navController.navigate(menuItem.itemId, null, options, null)
            // Success is judged after navigating: the item counts as handled only if the new
            // destination or one of its parent graphs has the item's id. An
            // IllegalArgumentException from navigate, for example for an id the graph does not
            // contain, leaves false, which tells the bar not to select the item.
            isHandled = navController.currentDestination?.hierarchy?.any { it.id == menuItem.itemId } == true
        } catch (ignored: IllegalArgumentException) { }

        return isHandled
    }
    // endregion

    // region OnRefreshListener
    override fun onRefresh() {
        // Used only when receiver is the SubscriptionSettingsFragment; the refresh indicator is
        // not reset here.
        val subscriptionSettingsVm = receiver as SubscriptionSettingsFragment
        subscriptionSettingsVm.viewModel.loadSubscriptionPlan()
    }
    // endregion

    // region Observer
    override fun onChanged(observed: Any?) {
        // Each branch casts observed to a different type, so the observed LiveData must emit that
        // type for the chosen operationType. Any value other than the four constants takes the
        // run-tracker branch.
        when (operationType) {
            KIND_EMAIL_FILTER_SPAM -> {
                val emailFragment = receiver as CommunitySearchFragment
                val isRefreshing = observed as Boolean
                with(emailFragment) {
                    binding.swipeRefresh.isRefreshing = isRefreshing
                    if (!isRefreshing) {
                        val resultCount = viewModel.communityRepository.communitySearchResultCount
                        val resultCountText = binding.resultCountText
                        // A negative count leaves the earlier text in place. Otherwise the
                        // singular is used only for exactly one, so 1 gives "1 result" and 0 gives
                        // "0 results".
                        if (resultCount >= 0) {
                            val resultsText = if (resultCount == 1) "result" else "results"
                            resultCountText.text = "$resultCount $resultsText"
                        }
                    }
                }
            }
            KIND_FCM_FILTER -> {
                val notificationFragment = receiver as HomeNotificationsFragment
                val isVisible = observed as Boolean
                with(notificationFragment) {
                    // If statusTextView is null, the update is skipped.
                    statusTextView?.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
            KIND_EMAIL_SUCCESS -> {
                val successV2EmailFragment = receiver as OnboardingV2EmailFragment
                val isLoading = observed as Boolean
                with(successV2EmailFragment) {
                    // contentFrame is shown while loading and hidden otherwise.
                    binding.contentFrame.visibility = if (isLoading) View.VISIBLE else View.GONE
                    // While loading, both buttons are disabled. Afterwards the secondary button is
                    // enabled only if resendCooldownMillis is negative. The next button is not
                    // re-enabled here; onTextInputChanged is called instead.
                    if (isLoading) {
                        binding.secondaryButton.isEnabled = false
                        binding.nextButton.isEnabled = false
                    } else {
                        binding.secondaryButton.isEnabled = viewModel.resendCooldownMillis < 0
                        onTextInputChanged()
                    }
                }
            }
            KIND_USER -> {
                val profileFragment = receiver as ProfileFragment
                @Suppress("UNCHECKED_CAST")
                profileFragment.adapter.submitList(observed as PagedList<OGProfileTimelineItem>)
            }
            else -> {
                // Default branch: receiver is the run tracker service and observed is its
                // presenter. Each emission rebuilds and reposts the notification, then broadcasts
                // the same presenter.
                val runTrackerService = receiver as OGRunTrackerService
                val presenter = observed as RunTrackerPresenter
                val measurementSystem = UnitConversionUtil.measurementSystem
                val timeLabel = UnitConversionUtil.formatElapsedTime(presenter.secondsElapsed)
                val distanceLabel = UnitConversionUtil.formatDistance(presenter.distanceTraveled, false)

                // Build the notification title from the run tracking state and the text from time/distance
                val title = "Run Tracking: " + presenter.runTrackerState.toString().replaceFirstChar {
                    // Only the first character is capitalised, using the default locale; for
                    // example, a state string "paused" gives the title "Run Tracking: Paused".
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                var message = "Time: $timeLabel"
                // Distance is appended only for the Running type, giving a text such as "Time: … |
                // Distance: …". Other types show the time alone.
                if (presenter.runType == RunTrackerRunType.Running) {
                    message += " | Distance: $distanceLabel"
                }

                // Create notification
                val notificationIntent = Intent(runTrackerService, RunTrackerActivity::class.java).apply {
                    putExtra("runType", presenter.runType)
                    putExtra("metaData", presenter.metaData)
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras on each update, so a tap opens RunTrackerActivity with the latest
                // runType and metaData. FLAG_IMMUTABLE is needed by apps that target Android 12
                // and later.
                val pendingIntent = PendingIntent.getActivity(
                    runTrackerService,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // On Android 8.0 and later, a notification posted to a "runTracking" channel that
                // has not been created is not shown.
                val notification = NotificationCompat.Builder(runTrackerService, "runTracking").apply {
                    setContentTitle(title)
                    setContentText(message)
                    setSmallIcon(R.mipmap.ic_launcher)
                    setContentIntent(pendingIntent)
                }.build()
                // Reusing the service's notificationId replaces the earlier notification rather
                // than adding a new one on each update.
                NotificationManagerCompat.from(runTrackerService).notify(runTrackerService.notificationId, notification)

                // Send message to app with runTrackerPresenter
                val intent = Intent().apply {
                    action = "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_PRESENTER_UPDATE"
                }
                intent.putExtra("presenter", presenter)
                // The intent has only an action and no component, so any receiver registered for
                // that action gets the presenter.
                runTrackerService.sendBroadcast(intent)
            }
        }
    }
    // endregion

    // region EventListener
    override fun invoke(player: Any, events: FlagSet) {
        // ExoPlayer's own onEvents forwarding (its private player wrapper): the served library sends it itself.
    }
    // endregion

    // The DataTransport event-store steps this class also held (Firebase's transport runtime, not
    // served and not used by this app) are not kept.

    companion object {
        /**
         * These are the operationType values matched in onChanged; the other callbacks ignore
         * operationType.
         */
        private const val KIND_EMAIL_FILTER_SPAM = 4
        private const val KIND_FCM_FILTER = 5
        private const val KIND_EMAIL_SUCCESS = 6
        private const val KIND_USER = 7
    }
}
