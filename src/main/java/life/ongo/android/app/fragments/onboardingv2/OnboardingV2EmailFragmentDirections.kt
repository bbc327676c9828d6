/*
 * Gives the email step one action, to the new-account dialog, and it carries no arguments. The
 * private constructor leaves the companion factory as the only way in.
 */
package life.ongo.android.app.fragments.onboardingv2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/**
 * Actions leaving the email step of the passwordless onboarding graph.
 */
class OnboardingV2EmailFragmentDirections private constructor() {
    companion object {
        fun actionOnboardingV2EmailFragmentToOnboardingV2NewAccountDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingV2EmailFragment_to_onboardingV2NewAccountDialogFragment)
    }
}
