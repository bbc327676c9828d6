package life.ongo.android.app.fragments.onboardingv2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * The moves out of the emailed-code screen, as the onboarding_v2 graph declares them.
 */
class OnboardingV2EmailFragmentDirections private constructor() {
  companion object {
    /** An unknown email: the sheet that offers to create an account for it. */
    fun actionOnboardingV2EmailFragmentToOnboardingV2NewAccountDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingV2EmailFragment_to_onboardingV2NewAccountDialogFragment)
  }
}
