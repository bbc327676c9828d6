/*
 * Holds a SKU details query's status and its list, which may be null.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

data class SkuDetailsResult(
        val billingResult: BillingResult,
        val skuDetailsList: MutableList<SkuDetails>?
)
