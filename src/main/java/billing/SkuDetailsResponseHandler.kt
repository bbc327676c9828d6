/*
 * Bridges the SKU details callback to a coroutine by completing the deferred once. The list passes
 * through unchanged, so a null list stays null.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CompletableDeferred

class SkuDetailsResponseHandler(
        val continuation: CompletableDeferred<SkuDetailsResult>
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        continuation.complete(
                SkuDetailsResult(
                        billingResult,
                        skuDetailsList
                )
        )
    }
}
