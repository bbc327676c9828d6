/*
 * Dispatches a click to one of nine actions, chosen by the code `c` given at construction. For
 * each action, `d` is cast to the type that action expects. Because both values are fixed when the
 * listener is built, they must agree. A mismatched `d` throws ClassCastException only when the
 * view is clicked, not when the listener is created. Most branches hand work to the target object.
 * The others read its arguments, binding or view model, then navigate or open a dialog.
 */
package io.intercom.android.sdk.activities

import android.view.View
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import io.intercom.android.sdk.homescreen.ShowPreviousConversationsCardViewHolder
import java.util.UUID
import livedata.updateValue
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunityPinReplacementDialog
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.view.DistancePickerDialog
import app.ui.showSnackbar as showSnackbarDefaults

// Shared click handler: c selects the action, d is the object it acts on.
class a_2(@JvmField val d: Any, @JvmField val c: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (c) {
            // Codes 0 and 1 pass the target and the clicked view to static helpers on those
            // classes and do nothing more here.
            0 -> IntercomCarouselActivity.g(d as IntercomCarouselActivity, view)
            1 -> ShowPreviousConversationsCardViewHolder.j(d as ShowPreviousConversationsCardViewHolder, view)
            2 -> {
                // Here `d` is the raw String argument for the session summary action, not a
                // screen. The controller comes from the clicked view, so that view must sit under
                // a navigation host.
                val action = ProfileFragmentDirections.actionToSessionSummary(d as String)
                x.Y(Navigation.findNavController(view), action)
            }
            3 -> (d as CommunityEntityDetailFragment).fetchEntity()
            4 -> {
                val dialog = d as CommunityPinReplacementDialog

                // A missing arguments bundle or a missing key yields null, which leads to the
                // error branch below.
                val entityId = dialog.arguments?.getString("entityId")
                val type = dialog.arguments?.getString("entityType")
                // The type string is compared with each constant's `value`; a string that equals
                // no constant's value gives null.
                val entityType =
                    CommunityEntityType.values().firstOrNull { entity ->
                        entity.value == type
                    }

                // If either value is missing, a warning snackbar replaces the pin request. The
                // snackbar only shows when the host activity is an OGActivity.
                if (entityId == null || entityType == null) {
                    (dialog.activity as? OGActivity)?.showSnackbarDefaults(
                        R.id.ogActivityTop,
                        "There was an error pinning the post.",
                        false,
                        SnackbarIcon.WARNING
                    )
                } else {
                    dialog.communityViewModel.pinEntity(entityId, entityType)
                }
                // Runs on both paths, so the dialog closes whether or not a pin was requested.
                dialog.dismiss()
            }
            5 -> (d as LibraryFragment).onRetry()
            6 -> {
                val fragment = d as TreadmillInputFragment
                // The current distance pair seeds the picker. The fragment is set as listener
                // before `show()` so it receives the picked value.
                val first = fragment.distanceInput.first
                val second = fragment.distanceInput.second
                val dialog = DistancePickerDialog(fragment.requireContext(), first, second)
                dialog.listener = fragment
                dialog.show()
            }
            7 -> {
                val fragment = d as StrengthElementFragment
                val binding = fragment.binding
                // Each input is passed with its own number (3, 4 and 5). Focus is cleared only
                // after all three are updated.
                fragment.updateInput(binding.nameInput, 3)
                fragment.updateInput(binding.noteInput, 4)
                fragment.updateInput(binding.durationInput, 5)
                fragment.clearInputFocus()
            }
            else -> {
                // Every code not matched above, including anything outside 0 to 7, lands here and
                // requires `d` to be a SubscriptionSettingsFragment.
                val fragment = d as SubscriptionSettingsFragment
                k_2.C("settings_subscription_cancel", null)
                val viewModel = fragment.viewModel
                // The cancellation flow is reset before leaving. The step index goes back to 0 in
                // both the field and its LiveData, and a fresh random UUID string becomes the
                // session id, so each click starts a new session.
                viewModel.stepIndex = 0
                updateValue(viewModel.stepIndexLiveData, 0)
                viewModel.sessionId = UUID.randomUUID().toString()
                // The action-only direction carries no arguments to the cancellation dialog.
                x.Y(
                    fragment.findNavController(),
                    ActionOnlyNavDirections(R.id.action_subscriptionSettingsFragment_to_subscriptionCancellationDialogFragment)
                )
            }
        }
    }

}
