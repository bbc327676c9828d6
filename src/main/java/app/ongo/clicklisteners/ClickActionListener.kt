/*
 * Dispatches a view click to one of several screens by an integer case id: each instance pairs a
 * target with caseId, and onClick casts target to the type that case expects before calling into
 * it. The cases clear a community attachment, reset the library search and filters, dismiss a tip
 * dialog, navigate onward from onboarding, open a duration picker for treadmill input or save a
 * password. A target that doesn't match its caseId fails with ClassCastException only when the
 * view is clicked.
 */
package app.ongo.clicklisteners

import android.content.Context
import android.view.View

import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import io.intercom.android.sdk.helpcenter.collections.FullHelpCenterViewHolder

import life.ongo.android.app.fragments.account_setup.AccountSetupExperienceFragment
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.misc.CommunityInfoTipDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLandingFragment
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2NewAccountDialogFragment
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.fragments.settings.CreatePasswordFragment
import life.ongo.android.app.view.DurationPickerDialog as NumberPickerDialog
import life.ongo.android.app.viewmodels.LibraryViewModel

import livedata.LiveDataUtils
import helpers.SearchUtil as FragmentUtils

class ClickActionListener (
    val target: Any,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any caseId not matched below, negative ones included, falls to the else branch and must
        // carry a CreatePasswordFragment.
        when (caseId) {
            0 -> {
                // ExoPlayer's own settings-row click (private in StyledPlayerControlView): the served library handles it itself.
            }
            1 -> FullHelpCenterViewHolder.j(target as FullHelpCenterViewHolder, v)
            2 -> (target as AccountSetupExperienceFragment).onNextSelected()
            3 -> {
                val fragment = target as CommunityEntityDetailFragment
                fragment.viewModel.clearAttachment()
                fragment.binding.setIsRefreshing(false)
                // updateSubmitButton runs last, after the attachment is cleared and refreshing is
                // switched off.
                fragment.updateSubmitButton()
            }
            4 -> {
                val fragment = target as LibraryFragment
                // The search UI is cleared first: the keyboard is hidden, the filter toolbar
                // reset, the search text emptied and titleView hidden.
                FragmentUtils.hideKeyboard(fragment)
                fragment.binding.filterToolbar.reset()
                fragment.binding.searchEditText.text.clear()
                val cancelButton: View = fragment.binding.titleView
                cancelButton.visibility = View.GONE
                val model: LibraryViewModel = fragment.viewModel
                // After the view model steps below, favorites-only and completed-only are false,
                // tags, category, difficulty and query are null, position is 0, and applyFilters
                // has run after each group of changes.
                model.isFavoritesOnly = false
                model.applyFilters()
                model.isCompletedOnly = false
                model.applyFilters()
                model.tags = null
                model.applyFilters()
                model.category = null
                model.applyFilters()
                model.position = 0
                model.difficulty = null
                model.applyFilters()
                model.query = null
                // loadState is the type filter's LiveData, set with the category in onTitleChanged,
                // so clearing it resets the toolbar's type filter along with the category above.
                LiveDataUtils.update(model.loadState, null)
                model.applyFilters()
                model.applyFilters()
                // isSearchFound goes false and the adapter leaves search mode only after every
                // filter value has been reset.
                LiveDataUtils.update(model.catalogRepository.isSearchFound, false)
                fragment.updateAdapterSearchMode(false, false)
            }
            5 -> (target as CommunityInfoTipDialogFragment).dismiss()
            6 -> {
                val fragment = target as OnboardingLandingFragment
                androidx.compose.foundation.text.k_2.C("splash-pressed-signup", null)
                // The fixed action id carries no arguments; case 7 follows the same pattern but
                // passes the fragment's analyticsProperties to k_2.C instead of null.
                val action = ActionOnlyNavDirections(R.id.action_onboardingLandingFragment_to_onboardingCreateAccountFragment)
                androidx.compose.animation.x.Y(FragmentUtils.findNavController(fragment), action)
            }
            7 -> {
                val fragment = target as OnboardingV2NewAccountDialogFragment
                androidx.compose.foundation.text.k_2.C("email_login_modal_create_account_pressed",
                        fragment.analyticsProperties)
                val action = ActionOnlyNavDirections(R.id.action_onboardingV2NewAccountDialogFragment_to_onboardingV2CreateFragment)
                androidx.compose.animation.x.Y(FragmentUtils.findNavController(fragment), action)
            }
            8 -> {
                val fragment = target as TreadmillInputFragment
                // The picker opens on the current timeInput pair, and listener is set before show
                // so the picked value goes back to the fragment; requireContext throws
                // IllegalStateException if the fragment is detached.
                val firstValue = fragment.timeInput.first
                val secondValue = fragment.timeInput.second
                val context: Context = fragment.requireContext()
                val dialog = NumberPickerDialog(context, firstValue, secondValue)
                dialog.listener = fragment
                dialog.show()
            }
            else -> with(CreatePasswordFragment) { (target as CreatePasswordFragment).onSavePassword() }
        }
    }
}
