/*
 * Hosts the onboarding navigation graph and picks its starting flow. A creation-time coroutine
 * sends the user to the maintenance screen when MainActivity passed isSystemMaintenance. Otherwise
 * it may replace the graph with the v2 flow when a resource flag or a DevCycle flag asks for it.
 * onCreate must fill dvcClient and viewModel from the app component, because the coroutine reads
 * dvcClient. onCreate also styles the hidden action bar, tints its icon for certain communities,
 * and shows a one-time snackbar after a successful account deletion.
 */
package life.ongo.android.app.activities

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.devcycle.sdk.android.api.DVCClient
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.viewmodels.SettingDeleteAccountViewModel
import helpers.SearchUtil as NavUtil
import navutil.NavOptionsFactory
import app.ui.SnackbarHelper

class OnboardingActivity : AppCompatActivity() {

    // =================================================================================================================
    // Constants
    // =================================================================================================================

    companion object {
        val sentinel = 0
    }

    // =================================================================================================================
    // Properties
    // =================================================================================================================

    lateinit var viewModel: SettingDeleteAccountViewModel
    /**
     * Assigned in onCreate. Reading it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var dvcClient: DVCClient

    init {
        // launchWhenCreated holds the block until the lifecycle reaches CREATED, which is
        // dispatched after onCreate returns. By then dvcClient and the content view holding the
        // nav host are in place.
        lifecycleScope.launchWhenCreated {
            val isSystemMaintenance = intent.getBooleanExtra("isSystemMaintenance", false)
            if (isSystemMaintenance) {
                val navController = NavUtil.findNavController(
                    R.id.onboardingNavGraphContainer,
                    this@OnboardingActivity
                )
                // The graph swap below is skipped in this case, so this navigation and its back
                // stack stay in place.
                navController.navigate(
                    R.id.onboardingMaintenanceFragment,
                    null,
                    NavOptionsFactory.create(),
                    null
                )
            }

            // check if we need to onboard with v2 screen from resources
            val forcePasswordlessLoginFlow = resources.getBoolean(R.bool.pwless_login_enabled)
            // check the passwordless login feature flag from DevCycle
            val passwordlessLoginv2 = dvcClient.j(OGFeatureFlags.PASSWORDLESS_LOGIN.id)
            // The cast assumes the flag value is a Boolean. It is evaluated only when the resource
            // flag is false, because || short-circuits.
            val updateOnboardingBegin = forcePasswordlessLoginFlow || (passwordlessLoginv2.value as Boolean)

            // Skipped during maintenance, because setGraph would otherwise discard the navigation
            // to the maintenance fragment made above.
            if(updateOnboardingBegin && !isSystemMaintenance) {
                val navController = NavUtil.findNavController(
                    R.id.onboardingNavGraphContainer,
                    this@OnboardingActivity
                )
                val graph = navController.navInflater.inflate(R.navigation.onboarding_v2)
                // Setting a new graph replaces the current back stack and starts at the v2 graph's
                // start destination.
                navController.setGraph(graph, null)
            }
        }
    }

    // =================================================================================================================
    // AppCompatActivity Overrides
    // =================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent  = OGApplication.getComponent() as AppComponent
        dvcClient = appComponent.devCycleClientProvider.get()
        viewModel = appComponent.deleteAccountViewModelProvider.get()

        setContentView(R.layout.activity_onboarding)

        // Modify ActionBar
        val back = ContextCompat.getDrawable(this, R.drawable.ic_back)
        val backgroundColor = ColorDrawable(getColor(R.color.onboardingBackground))
        supportActionBar?.apply {
            // The bar is hidden at once but still configured. Its custom view is needed for the
            // icon tint below, and the styling applies if the bar is shown.
            hide()
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.view_onboarding_action_bar)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(back)
            setHomeButtonEnabled(true)
            setBackgroundDrawable(backgroundColor)
            elevation = 0f


            // Set colorPrimaryDark on white-label icon if it's visible
            val whitelabelVisibleCommunityIds = arrayOf(
                "com.therunexperience",
                "app.ongo.community.b1dca3b5c59b494b9bbc979bd6b9855f",
                "ongo",
                "app.ongo.community.9c8f0eb64ffa4f86ac6f47d53c0b553c"
            )
            val currentCommunityId = OGCommunityManager.currentCommunityIdentifier
            // A null community id matches no entry, leaving the icon untinted.
            if (currentCommunityId in whitelabelVisibleCommunityIds) {
                val iconView = customView.findViewById<ImageView>(R.id.onboardingActionBarIcon)
                val color = ContextCompat.getColor(this@OnboardingActivity, R.color.colorPrimaryDark)
                iconView.setColorFilter(color)
            }
        }

        // LiveData redelivers its latest value to new observers, for example after a configuration
        // change. Resetting the result to null stops the success snackbar from showing a second
        // time.
        viewModel.deleteResult.observe(this) {
            // Nothing to do unless the deletion succeeded
            if (it != true) return@observe

            val stringId = getString(R.string.delete_account_snackbar_delete_success)
            SnackbarHelper.showSnackbarDefaults(this, R.id.ogOnboardingActivityTop, stringId, true, SnackbarIcon.SUCCESS, duration = 5000)
            viewModel.setDeleteResult(null)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like the system back action.
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
