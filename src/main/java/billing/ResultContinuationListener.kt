/*
 * Completes the awaited deferred with the first BillingResult delivered, and later calls leave it
 * unchanged.
 */
package billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class ResultContinuationListener(
        val continuation: CompletableDeferred<BillingResult>
) : BillingResultListener {

    override fun onBillingResult(billingResult: BillingResult) {
        continuation.complete(billingResult)
    }
}
