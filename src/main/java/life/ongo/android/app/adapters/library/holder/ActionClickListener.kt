/*
 * Handles a single view click by running one of several actions, chosen by the integer kind fixed
 * at construction. Each kind from 0 to 9 casts target to the one class that action needs, and any
 * other kind treats target as a (View) -> Unit and calls it with the clicked view. The cast
 * happens only inside onClick, so a target that does not match its kind throws ClassCastException
 * when the click arrives, not when the listener is built. The listener keeps no state apart from
 * its two constructor values, so one instance can be reused for repeated clicks.
 */
package life.ongo.android.app.adapters.library.holder

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import directions.MediaSelectionSheet
import app.library.adapters.LibraryEmptyViewHolder as ViewHolderEmpty
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.library.LibraryFragmentDirections
import life.ongo.android.app.fragments.library.ProgramResetOptionFragment
import life.ongo.android.app.fragments.misc.ReviewDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLoginFragment
import life.ongo.android.app.fragments.payments.PaymentFragment
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.fragments.session.info.LinkElementFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryFragment
import life.ongo.android.app.fragments.settings.PreviewTracksDirections
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.models.local.community.CommunityReportReason
import org.threeten.bp.ZonedDateTime
import helpers.SearchUtil

/** Click listener shared by several screens; [kind] selects what is done with [target]. */
class ActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val ogCatalogItem = target as OGCatalogItem

                // Library items map Download and Single to the session preview sheet, with
                // isAudioOnly or isSingleSession set, and map Program to the program screen with
                // isExpert false. Any other type yields null, and the elvis return ends the click
                // before k_2.C or navigation runs, so nothing happens.
                val navDirections: NavDirections = if (ogCatalogItem.isLibrary) {
                    when (ogCatalogItem.type) {
                        OGCatalogItemType.Download -> MediaSelectionSheet.toSessionPreview(
                            selectedSessionId = ogCatalogItem.objectId,
                            forPremiumItem = ogCatalogItem.isPremium,
                            isAudioOnly = true
                        )
                        OGCatalogItemType.Single -> MediaSelectionSheet.toSessionPreview(
                            selectedSessionId = ogCatalogItem.objectId,
                            forPremiumItem = ogCatalogItem.isPremium,
                            isSingleSession = true
                        )
                        OGCatalogItemType.Program -> {
                            LibraryFragmentDirections.ActionLibraryFragmentToDordaToFragment(
                                ogCatalogItem.objectId,
                                isExpert = false
                            )
                        }
                        else ->
                            null
                    } ?: return

                } else {
                    // Outside the library, only Program and Single lead anywhere, so a Download
                    // item that is not in the library also returns early with no effect.
                    when(ogCatalogItem.type) {
                        OGCatalogItemType.Program -> {
                            PreviewTracksDirections.ActionPreviewTracksToDordaTo(
                                ogCatalogItem.objectId
                            )
                        }
                        OGCatalogItemType.Single -> {
                            PreviewTracksDirections.toLibrarySessionPreview(
                                ogCatalogItem.objectId
                            )
                        }
                        else ->
                            null
                    } ?: return
                }

                // This call is reached only once a destination exists. A null title is sent as an
                // empty string, so the map never holds a null value.
                k_2.C(
                    "media-library-selectedTrack",
                    mapOf(
                        Pair("title", ogCatalogItem.title ?: ""),
                        Pair("track", ogCatalogItem.objectId)
                    )
                )
                // findNavController searches the view's ancestors for a NavController and throws
                // IllegalStateException if the clicked view is not inside a navigation host.
                x.Y(Navigation.findNavController(view), navDirections)
            }
            1 -> {
                val vh = target as ViewHolderEmpty
                val tv = vh.binding.descriptionText
                // The branch follows the view's current state, so each click flips the description
                // between expanded and collapsed.
                if (tv.isExpanded) {
                    tv.collapse()
                } else {
                    tv.expand()
                }
            }
            2 -> {
                val dialogFragment = target as CommunityReportDialogFragment
                // The dialog is dismissed with resetChecks false before the option flags are read
                // below, so the reason is taken from the flags as they stand after this call.
                dialogFragment.dismissDialog(resetChecks = false, setDefault = false)
                val bottom = dialogFragment.bottomSheet
                // If bottomSheet is null, no message is shown. The first checked option wins, in
                // the order 1, 2, 3. For example, if options 2 and 3 are both true, INAPPROPRIATE
                // is sent. A false or null flag fails the == true test, so OTHER is sent when
                // nothing is checked.
                bottom?.showMessage(
                    when {
                        dialogFragment.optionChecked1.get() == true ->
                            CommunityReportReason.OFFENSIVE.value
                        dialogFragment.optionChecked2.get() == true ->
                            CommunityReportReason.INAPPROPRIATE.value
                        dialogFragment.optionChecked3.get() == true ->
                            CommunityReportReason.SPAM.value
                        else ->
                            CommunityReportReason.OTHER.value
                    }
                )
            }
            // Simulating a press on the done button runs whatever listener that button already
            // has, rather than repeating its logic here.
            3 -> (target as CommunityShareFragment).binding.doneButton.performClick()
            4 -> (target as ProgramResetOptionFragment).showResetDialog(true)
            5 -> {
                val dialog = (target as ReviewDialogFragment)
                // The opt-out flag is written under "appUsage" first. The current time is then
                // saved as the prompt date, the event is reported, and the dialog's own
                // destination is popped.
                val prefs = dialog.preferenceStore.getPreferences("appUsage").edit()
                prefs.putBoolean("neverShowRatingsPrompt", true)
                prefs.apply()
                dialog.preferenceStore.saveRatingsPromptDate(ZonedDateTime.now())
                k_2.C("ratings-input-do-not-show-again", null)
                SearchUtil.navController(dialog).popBackStack()
            }
            6 -> x.Y(
                SearchUtil.navController(target as OnboardingLoginFragment),
                ActionOnlyNavDirections(R.id.action_onboardingLoginFragment_to_onboardingCreateAccountFragment)
            )
            7 -> {
                val context = (target as PaymentFragment)
                k_2.C(
                    "paywall-closed",
                    mapOf(Pair("context", context.paywallContext.context))
                )
                // On any paywall context other than ONBOARDING, closing pops back one destination.
                // During onboarding it starts OGActivity instead and finishes the host activity.
                // If getActivity() returns null, only the new activity is started.
                if (context.paywallContext != PaywallContext.ONBOARDING) {
                    SearchUtil.navController(context).popBackStack()
                } else {
                    context.startActivity(Intent(context.getContext(), OGActivity::class.java))
                    context.getActivity()?.finish()
                }
            }
            8 -> {
                val fragment = target as LinkElementFragment
                // The "url" argument can be missing, and a null value is passed on to
                // SearchUtil.openUrl unchanged.
                SearchUtil.openUrl(fragment, fragment.arguments?.getString("url"))
            }
            9 -> {
                val fragment = (target as SessionSummaryFragment)
                // If the fragment is not attached to an activity, the click does nothing.
                // Otherwise the activity is finished with RESULT_OK and an extra
                // isDoneButtonSelected set to true.
                fragment.activity?.apply {
                    val result = Intent()
                    result.putExtra("isDoneButtonSelected", true)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
            }
            else -> (target as (View) -> Unit).invoke(view)
        }
    }
}
