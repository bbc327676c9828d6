/*
 * Adapts the purchases callback to coroutines. The first response completes the deferred with both
 * values, and CompletableDeferred ignores later completions, so awaiters see one result.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

class PurchasesResponseHandler(
        val continuation: CompletableDeferred<PurchasesResult>
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        continuation.complete(
                PurchasesResult(
                        billingResult,
                        purchasesList
                )
        )
    }

}
