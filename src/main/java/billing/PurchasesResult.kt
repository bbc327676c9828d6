/*
 * Pairs a purchases query's BillingResult with its returned purchases.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(
        val billingResult: BillingResult,
        val purchasesList: List<Purchase>
)
