/*
 * One click listener whose behaviour is picked by kind, with the target cast to the type that kind
 * expects. Pairing a kind with a target of another type throws a ClassCastException at click time,
 * not at construction. Kind 0 runs a plain lambda; the other kinds act on a specific fragment, and
 * every unknown kind falls through to the subscription dialog.
 */
package life.ongo.android.app.adapters.account_setup

import android.app.Activity
import android.view.View
import androidx.compose.foundation.text.k_2
import helpers.SearchUtil
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.misc.ReviewFeedbackDialogFragment
import life.ongo.android.app.fragments.run_tracker.RunSummaryFragment
import life.ongo.android.app.fragments.session.summary.MeasurementsInputFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment

/**
 * Dispatches button taps to the handler chosen by [kind]
 */
class ButtonClickDispatcher(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Unchecked cast: the target must be a (View) -> Unit.
            0 -> (target as (View) -> Unit)(view)
            1 -> (target as HomeFragment).viewModel.loadCards()
            2 -> {
                val fragment = target as ReviewFeedbackDialogFragment
                k_2.C(
                    "ratings-feedback-cancelled",
                    null
                )
                // navigateUp is called twice, so two destinations are popped.
                SearchUtil.findNavController(fragment).navigateUp()
                SearchUtil.findNavController(fragment).navigateUp()
            }
            3 -> {
                val fragment = target as RunSummaryFragment
                // The result is set before finish so the calling activity receives RESULT_OK.
                fragment.getActivity()?.setResult(Activity.RESULT_OK)
                fragment.getActivity()?.finish()
            }
            4 -> {
                val fragment = target as MeasurementsInputFragment
                // The keyboard is hidden before the dialog goes away.
                SearchUtil.dismissKeyboard(fragment)
                fragment.dismiss()
            }

            else -> (target as SubscriptionCancellationDialogFragment).dismiss()
        }
    }
}
