package life.ongo.android.app.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.managers.OGCommunityManager
import logging.Logger
import helpers.SearchUtil as NavUtil

/**
 * Fragment selection happens in onStart, after onCreate has set the content view that holds the
 * nav host.
 */
class AccountSetupActivity : AppCompatActivity() {

    // =================================================================================================================
    // AppCompatActivity Overrides
    // =================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_setup)

        // Failures while styling the toolbar are logged and dropped, so onCreate still finishes
        // with the layout in place.
        try {
            val toolbar = findViewById<Toolbar>(R.id.accountSetupToolbar)
            toolbar.setTitle(R.string.account_setup)

            // Use whichever title color contrasts more with the primary color
            val backgroundColor = getColor(R.color.colorPrimary)
            val white = ContextCompat.getColor(this, R.color.white)
            val gray = ContextCompat.getColor(this, R.color.ogGray6)
            // Ties go to white, because white is kept whenever its contrast ratio is at least
            // gray's.
            val titleTextColor = white.takeIf { ColorUtils.calculateContrast(white, backgroundColor) >= ColorUtils.calculateContrast(gray, backgroundColor) } ?: gray
            toolbar.setTitleTextColor(titleTextColor)

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onStart() {
        super.onStart()
        // Determine which fragment to show
        val member = OGCommunityManager.currentMember
        val communityId = OGCommunityManager.currentCommunityIdentifier
        // A null member counts as missing both goal and experience.
        val missingGoal = member?.goal == null
        // Every community except these two identifiers counts as onboarding, including a null
        // identifier.
        val onBoarding = communityId != "app.ongo.community.b1dca3b5c59b494b9bbc979bd6b9855f" && communityId != "app.ongo.community.21cb4aa47ea1425baf1adc0504a656ec"
        // Experience is only required for onboarding communities.
        val missingExperience = member?.exp == null && onBoarding
        // Onboarding communities stay on the start destination unless only the goal is missing
        if (missingExperience || (onBoarding && !missingGoal)) return
        // Forward to the goal step, only from the start destination: goal or a later step may
        // already be shown when the activity starts again.
        val navController = NavUtil.findNavController(R.id.accountSetupNavGraphContainer, this)
        if (navController.currentDestination?.id != navController.graph.startDestinationId) return
        navController.navigate(R.id.accountSetupGoalFragment, null, null, null)
    }

}
