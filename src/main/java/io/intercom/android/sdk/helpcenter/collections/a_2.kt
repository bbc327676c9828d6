/*
 * Click listener that receives its data as untyped constructor values and casts them on every
 * click. target must be a Map and payload an OnboardingV2LandingFragment, or the click throws
 * ClassCastException. kind is stored but never read here.
 */
package io.intercom.android.sdk.helpcenter.collections

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import helpers.SearchUtil
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2LandingFragment

/**
 * App click listener (under a shrunk name): kind 2 is the passwordless landing's "Other options"
 * button, which logs the tap with the landing's event properties and opens the password login
 * (where account creation and password reset are).
 */
class a_2(private val target: Any, private val payload: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        val props = target as Map<String, Any?>
        val fragment = payload as OnboardingV2LandingFragment
        // The event name and the map are passed to k_2.C before the navigation call.
        androidx.compose.foundation.text.k_2.C("splash_other_options_pressed", props)
        // x.Y receives the fragment's NavController and an action with no arguments.
        androidx.compose.animation.x.Y(
            SearchUtil.findNavController(fragment),
            ActionOnlyNavDirections(R.id.action_onboardingLandingV2Fragment_to_onboardingLoginFragment)
        )
    }
}
