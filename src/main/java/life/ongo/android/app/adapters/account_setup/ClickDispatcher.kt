/*
 * Same kind-based dispatch as ButtonClickDispatcher, for views in general: kind picks the handler
 * and the target is cast to the type that handler needs, throwing a ClassCastException on a
 * mismatch. The handlers reset a search screen, submit a form, play or pause audio, advance an
 * element, pop a back stack, or step back through the subscription cancellation dialog. Any kind
 * above 5 takes the last branch.
 */
package life.ongo.android.app.adapters.account_setup

import android.view.View
import androidx.compose.foundation.text.k_2
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.e_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import helpers.SearchUtil
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2CreateFragment
import life.ongo.android.app.fragments.run_tracker.BaseRunnerTracker
import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment
import livedata.updateValue

/**
 * Dispatches view clicks to the handler chosen by [kind]
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as (View) -> Unit)(view)
            // Resets the search screen: the text field, the result count and the query are cleared
            // before the search is invalidated and the keyboard is hidden.
            1 -> {
                val fragment = target as CommunitySearchFragment
                val binding = fragment.binding
                binding.searchEditText.text.clear()
                binding.resultCountText.setText("")
                fragment.viewModel.query = null
                k_2.C(
                    "community-search-enter-query",
                    null
                )
                fragment.viewModel.invalidateSearch()
                fragment.viewModel.communityRepository.clearResultCount()
                SearchUtil.hideKeyboard(fragment)
            }
            2 -> (target as OnboardingV2CreateFragment).submitForm()
            3 -> {
                // The context is null when the fragment is not attached, and then the click does
                // nothing.
                val context = (target as BaseRunnerTracker).context
                if (context != null) {
                    e_2.g(
                        "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.AUDIO_PLAY_PAUSE",
                        context
                    )
                }
            }
            4 -> {
                (target as BaseElementFragment).callbacks?.next()
            }

            5 -> {
                // popBackStack removes only the top destination.
                SearchUtil.findNavController(target as PreviewTracksFragment).popBackStack()
            }

            else -> {
                // Steps the cancellation dialog back one step. Index 1 also pops its inner nav
                // host; for example, 2 becomes 1 with no navigation, 1 navigates up and becomes 0,
                // and 0 stays unchanged.
                val cancelSubscriptionModal =
                    target as SubscriptionCancellationDialogFragment
                if (cancelSubscriptionModal.viewModel.stepIndex == 1) {
                    // Nothing navigates if the container holds no fragment or one that is not a
                    // NavHostFragment.
                    cancelSubscriptionModal.getChildFragmentManager()
                        .findFragmentById(R.id.subscriptionCancelModalNavContainer)?.let {
                            if (it is NavHostFragment)
                                it.navController.navigateUp()
                        }

                }
                val viewModel = cancelSubscriptionModal.viewModel
                var stepIndex = viewModel.stepIndex
                // Keeps the index from dropping below zero.
                if (stepIndex > 0) {
                    stepIndex--
                    viewModel.stepIndex = stepIndex
                    // The new index is given to the LiveData as well as the plain field, so
                    // observers see the step change.
                    viewModel.stepIndexLiveData.updateValue(stepIndex)
                }
            }

        }
    }
}
