/*
 * Turns one View click into one of several actions chosen by an integer code fixed at
 * construction, with item holding the object that action works on: a catalog item, a holder, a
 * dialog or fragment, or a plain callback. onClick casts item to the type its code expects, so
 * callers must pair each companion code with a matching object or the cast throws
 * ClassCastException. Catalog clicks build a navigation target, pass an event name and params to
 * k_2.C, then hand the target and the view's NavController to x.Y. The other codes dismiss
 * dialogs, finish activities, pop the back stack or update a view model.
 */
package life.ongo.android.app.adapters.library.holder

import android.content.Intent
import android.view.View
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.review.LocationPermissionDialog
import livedata.setValueIfMutable
import app.library.adapters.LibraryItemViewHolder as LibraryActionHolder
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.community.CommunityCreateFragmentDirections
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.library.LibraryFragmentDirections
import life.ongo.android.app.fragments.library.ProgramResetDialogFragment
import life.ongo.android.app.fragments.payments.LegacyPaymentFragment
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.fragments.settings.DeleteAccountDialogFragment
import life.ongo.android.app.fragments.settings.PreviewTracksDirections
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationConfirmationFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.utils.AuthUtil
import directions.MediaSelectionSheet

/**
 * Click listener that runs one of several actions on [item], selected by [type]
 */
@Suppress("UNCHECKED_CAST")
class DispatchingClickListener(
    private val item: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            CATALOG_ITEM_CLICKED -> {
                val libraryItem = item as OGCatalogItem
                val action: NavDirections?

                val params: Map<String, String>

                // Library items and preview items lead to different destinations: library items
                // cover Program, Single, Session and Download, while previews cover only Single
                // and Program.
                if (libraryItem.isLibrary) {
                    action = when (libraryItem.type) {
                        OGCatalogItemType.Program -> {
                            LibraryFragmentDirections
                                .actionLibraryFragmentToDordaToFragment(
                                    trackId = libraryItem.objectId
                                )
                        }
                        // Single, Session and Download all open MediaSelectionSheet with the same
                        // id and premium flag and differ only in the extra flag: mediaOnly for
                        // Single, isDownload for Download, neither for Session.
                        OGCatalogItemType.Single -> {
                            MediaSelectionSheet
                                .create(
                                    id = libraryItem.objectId,
                                    isPremium = libraryItem.isPremium,
                                    mediaOnly = true
                                )
                        }
                        OGCatalogItemType.Session -> {
                            MediaSelectionSheet
                                .create(
                                    id = libraryItem.objectId,
                                    isPremium = libraryItem.isPremium
                                )
                        }
                        OGCatalogItemType.Download -> {
                            MediaSelectionSheet
                                .create(
                                    id = libraryItem.objectId,
                                    isPremium = libraryItem.isPremium,
                                    isDownload = true
                                )
                        }
                        else -> null
                    }
                    // Any other type yields no target, so the click is dropped before k_2.C or
                    // navigation runs.
                    if (action == null) {
                        return
                    }

                    // A null title is sent as an empty string so every value stays a String; an
                    // untitled item with objectId p1 gives title mapped to empty and track mapped
                    // to p1.
                    params = mapOf(
                        "title" to (libraryItem.title ?: ""),
                        "track" to libraryItem.objectId
                    )
                } else {
                    // Session, Download and any other type have no preview destination and return
                    // early below.
                    action = when(libraryItem.type) {
                        OGCatalogItemType.Single -> {
                            PreviewTracksDirections.toLibrarySessionPreview(libraryItem.objectId)
                        }
                        OGCatalogItemType.Program -> {
                            PreviewTracksDirections.actionPreviewTracksToDordaTo(libraryItem.objectId)
                        }
                        else -> null
                    }
                    if (action == null) {
                        return
                    }

                    // These are the same keys as the library branch, so the event has one shape
                    // whichever branch ran.
                    params = mapOf(
                        "title" to (libraryItem.title ?: ""),
                        "track" to libraryItem.objectId
                    )
                }

                // Execution reaches here only with a non-null action, and the event is passed
                // before navigation runs.
                k_2.C("media-library-selectedTrack", params)
                x.Y(Navigation.findNavController(v), action)
            }
            LIBRARY_MEMBERSHIP_JOIN_CLICKED -> {
                val holder = item as LibraryActionHolder
                // If the holder has no fragment, the click does nothing.
                holder.fragment?.onDismiss()
            }
            COMMUNITY_REPORT_INAPPROPRIATE_CLICKED -> {
                val fragment = item as CommunityReportDialogFragment
                fragment.clearSelections()
                fragment.optionChecked2.set(true)
            }
            COMMUNITY_SHARE_FRAGMENT_SELECTION -> {
                val fragment = item as CommunityShareFragment
                val currentCommunity = OGCommunityManager.currentCommunity
                // Payment is needed only when the current community allows payments and
                // membershipActive holds exactly false. A null community, a null membership value
                // or an active membership all take the else path.
                val isPremium = currentCommunity?.allowPayments == true && AuthUtil.membershipActive.value == false

                // If premium plan is required
                if (isPremium) {
                    x.Y(
                        fragment.findNavController(),
                        CommunityCreateFragmentDirections.actionToCommunityCreatePaymentFragment(
                            null,
                            PaywallContext.COMMUNITY_QUESTION.context,
                            true
                        )
                    )
                } else {
                    // Without the paywall, the fixed triple goes straight to onTypeSelected.
                    fragment.onTypeSelected(Triple(2, false, true))
                }
            }
            PROGRAM_RESET -> {
                val fragment = item as ProgramResetDialogFragment
                fragment.dismiss()
            }
            PREVIEW_PERMISSION_FINISH -> {
                val fragment = item as LocationPermissionDialog
                fragment.dismiss()
                // The dialog is dismissed first; if it has no activity, the finish is skipped and
                // only the dismiss happens.
                fragment.activity?.finish()
            }
            PAYMENT_FINISHED_CLICKED -> {
                val fragment = item as LegacyPaymentFragment
                val paywallContext = fragment.paywallContext

                // The event is passed before either exit path, so it is sent even when the
                // activity is about to finish.
                val params = mapOf("context" to paywallContext.context)
                k_2.C("paywall-closed", params)
                // Outside onboarding, the paywall is popped off the back stack. During onboarding,
                // a new OGActivity starts and the current activity finishes, so back does not
                // return to the paywall.
                if (fragment.paywallContext != PaywallContext.ONBOARDING) {
                    fragment.findNavController().popBackStack()
                } else {
                    val intent = Intent(fragment.context, OGActivity::class.java)
                    fragment.startActivity(intent)
                    fragment.activity?.finish()
                }
            }
            DELETE_ACCOUNT_CLICKED -> {
                val fragment = item as DeleteAccountDialogFragment
                fragment.dismiss()
            }
            SUBSCRIPTION_CANCELLATION_STAY_ON_PLAN_CLICKED -> {
                val fragment = item as SubscriptionCancellationConfirmationFragment
                k_2.C("byg_stay_on_plan", null)

                // The event name goes to k_2.C with no params, then true is handed to the view
                // model's events through setValueIfMutable.
                fragment.viewModel.events.setValueIfMutable(true)
            }
            else -> {
                // Any code not matched above, including unknown integers, treats item as a View
                // callback and calls it with the clicked view. At runtime the cast checks only
                // that item is a function, which is why the unchecked-cast warning is suppressed.
                val listener = item as (v: View) -> Unit
                listener(v)
            }
        }
    }

    /**
     * Codes 0 to 8 each have their own branch. Codes 2 and 3 are private, so only this class
     * refers to them by name; any other value falls through to the callback branch.
     */
    companion object {
        const val PREVIEW_PERMISSION_FINISH = 5
        const val PROGRAM_RESET = 4
        const val LIBRARY_MEMBERSHIP_JOIN_CLICKED = 1
        const val CATALOG_ITEM_CLICKED = 0
        const val DELETE_ACCOUNT_CLICKED = 7
        private const val COMMUNITY_REPORT_INAPPROPRIATE_CLICKED = 2
        private const val COMMUNITY_SHARE_FRAGMENT_SELECTION = 3
        const val SUBSCRIPTION_CANCELLATION_STAY_ON_PLAN_CLICKED = 8
        const val PAYMENT_FINISHED_CLICKED = 6
    }
}
