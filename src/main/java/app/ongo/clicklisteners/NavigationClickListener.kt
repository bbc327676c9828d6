/*
 * Maps a third set of clicks to navigation and form actions by the integer type given at
 * construction, with target cast per branch. Unlike the other listeners target is nullable: in
 * branch 2 it is an optional track id, and a null id makes the click do nothing. Other branches
 * dismiss a dialog, open the login screen, pass a paused-transition string to a helper and reveal
 * the stop button, commit a focused strength field, or submit a password change.
 */
package app.ongo.clicklisteners

import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import io.intercom.android.sdk.homescreen.NewConversationCardViewHolder
import life.ongo.android.app.fragments.community.CommunityPinReplacementDialog
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2LandingFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.settings.ChangePasswordFragment
import helpers.SearchUtil

/**
 * Type 7 and any value not matched below, including negative values, reach the change-password
 * branch.
 */
class NavigationClickListener(val target: Any?, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The served ExoPlayer handles this click itself (its player control view's audio
            // track "auto" row); no app code sets this case.
            0 -> Unit
            1 -> NewConversationCardViewHolder.o(target as NewConversationCardViewHolder, v)
            2 -> {
                val trackId = target as String?
                if (trackId != null) {
                    // popUpTo with inclusive true removes homeDordaToFragment and every
                    // destination above it from the back stack before the new screen opens.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.homeDordaToFragment, true)
                        .build()
                    val controller = Navigation.findNavController(v!!)
                    val bundle = Bundle()
                    // Arguments are built by hand: isExpert is always false here, and trackId is
                    // the non-null target.
                    bundle.putBoolean("isExpert", false)
                    bundle.putString("trackId", trackId)
                    // No navigator extras are passed.
                    controller.navigate(R.id.action_sessionPreviewFragment_to_dordaToFragment, bundle, navOptions, null)
                }
            }
            3 -> (target as CommunityPinReplacementDialog).dismiss()
            4 -> {
                val fragment = target as OnboardingV2LandingFragment
                val directions = ActionOnlyNavDirections(R.id.action_onboardingLandingV2Fragment_to_onboardingLoginFragment)
                androidx.compose.animation.x.Y(SearchUtil.findNavController(fragment), directions)
            }
            5 -> {
                val fragment = target as RunTrackerTreadmillFragment
                val context = fragment.context
                if (context != null) {
                    androidx.recyclerview.widget.e_2.g(
                        "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_PAUSED",
                        context
                    )
                }
                // Only a GONE stop button is made visible; an INVISIBLE one is left as it is.
                if (fragment.binding.stopButton.visibility == View.GONE) {
                    fragment.binding.stopButton.visibility = View.VISIBLE
                }
            }
            6 -> {
                val fragment = target as StrengthElementFragment
                val binding = fragment.binding
                // Only the first focused field, checked in the order name, note, duration, is
                // passed to updateInput, together with index 0, 1 or 2.
                if (binding.nameInput.isFocused) {
                    fragment.updateInput(binding.nameInput, 0)
                } else if (binding.noteInput.isFocused) {
                    fragment.updateInput(binding.noteInput, 1)
                } else if (binding.durationInput.isFocused) {
                    fragment.updateInput(binding.durationInput, 2)
                }
                // Focus is cleared whether or not any field was focused.
                fragment.clearInputFocus()
            }
            else -> (target as ChangePasswordFragment).onChangePasswordSelected()
        }
    }
}
