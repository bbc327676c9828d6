/*
 * Launch screen that routes the user once the auth state is known. onCreate resolves the
 * maintenance view model from the app component, picks phone or tablet artwork, and then observes
 * AuthUtil.authState. Each emitted state goes to handleAuthState. A logged-out state starts
 * onboarding with a maintenance flag. A logged-in state starts account setup when profile fields
 * are missing, or the home activity otherwise, and this activity then finishes. A launcher intent
 * that lands on an existing task finishes at once, before any observer is registered.
 */
package life.ongo.android.app.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.text.k_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.di.AppComponent
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.MaintenanceModeViewModel

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the auth observer is registered, because handleAuthState reads
     * it from inside a coroutine.
     */
    lateinit var maintenanceModeViewModel: MaintenanceModeViewModel

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent  = OGApplication.getComponent() as AppComponent
        maintenanceModeViewModel = appComponent.maintenanceViewModelProvider.get()

        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.hide()
        }

        setContentView(R.layout.activity_main)

        val isTablet = resources.getBoolean(R.bool.isTablet)
        val resId: Int = if (isTablet) R.drawable.ogo_grey_background_tablet else R.drawable.ogo_grey_background
        findViewById<ImageView>(io.intercom.android.R.id.background).setImageDrawable(ContextCompat.getDrawable(this, resId));
        val poweredResId: Int = if (isTablet) R.drawable.powered_by_ongo_tablet else R.drawable.powered_by_ongo;
        findViewById<ImageView>(R.id.mainLoginPoweredByOngo).setImageDrawable(ContextCompat.getDrawable(this, poweredResId));

        // Check if activity is launched from launcher or not.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
            // The activity is not its task's root, so the app is already running beneath it. A
            // launcher intent arriving this way closes this copy rather than stacking a second
            // launch screen.
            finish();
            return;
        }

        // Observe the auth state
        AuthUtil.authState.observe(this) { authState ->
            handleAuthState(this, authState)
        }
    }

    companion object {
        fun handleAuthState(activity: MainActivity, authState: OGAuthState?) {
            when (authState) {
                OGAuthState.LOGGED_OUT -> {
                    activity.lifecycleScope.launch {

                        // Runs inside lifecycleScope, which ties it to this activity's lifecycle.
                        // The result reaches OnboardingActivity as the isSystemMaintenance extra,
                        // which that activity reads to choose the maintenance screen.
                        val fMaintenance = activity.maintenanceModeViewModel.isBackendUnderMaintenance()
                        var intent: Intent
                        // onboarding
                        intent = Intent(activity, OnboardingActivity::class.java)
                        intent.putExtra("isSystemMaintenance", fMaintenance)
                        k_2.C("initial-present-splash", null)

                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
                OGAuthState.LOGGED_IN -> {
                    val member = OGCommunityManager.currentMember
                    val communityId = OGCommunityManager.currentCommunityIdentifier
                    val missingGoal: Boolean = (member?.goal == null)

                    var missingExperience: Boolean = (member?.exp == null)

                    // Members of the two listed communities skip the experience step. Every other
                    // community id, including null, counts as onboarding.
                    val onBoarding: Boolean = (communityId != "app.ongo.community.b1dca3b5c59b494b9bbc979bd6b9855f" && communityId != "app.ongo.community.21cb4aa47ea1425baf1adc0504a656ec")

                    missingExperience = (missingExperience && onBoarding)

                    // Example: a member with a goal but no exp in an onboarding community gives
                    // missingGoal false and missingExperience true, so account setup opens. The
                    // same member in a listed community goes straight home. A null member counts
                    // as missing the goal.
                    val needsAccountSetup: Boolean = (missingGoal || missingExperience)

                    var intent: Intent
                    if (needsAccountSetup) {
                        // The event choice tests exp alone rather than missingExperience, so a
                        // member lacking both fields logs the experience event in any community.
                        if (member?.exp == null) {
                            k_2.C("initial-present-onboarding-experience", null)
                        } else {
                            k_2.C("initial-present-onboarding-goal", null)
                        }
                        val intent = Intent(activity, AccountSetupActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        k_2.C("initial-present-home", null)
                        intent = Intent(activity, OGActivity::class.java)
                        activity.startActivity(intent)
                    }
                    // Both logged-in branches end here, so the launch screen does not stay on the
                    // back stack. Other states, such as null, leave it waiting for the next
                    // emission.
                    activity.finish()
                }
                else -> {}
            }
        }
    }
}
