/*
 * Starts the billing flow for the chosen plan in a coroutine tied to the fragment's lifecycle.
 */
package life.ongo.android.app.fragments.payments

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch

fun LegacyPaymentFragment.onPurchasePressed(plan: SkuDetails) {
    lifecycleScope.launch {
        paymentManager.launchBillingFlow(requireActivity(), plan)
    }
}
