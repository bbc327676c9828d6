// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx); see BillingClient.java. The
// results use the app's billing.PurchasesResult and billing.SkuDetailsResult, which pair the same
// values.
package com.android.billingclient.api

import billing.PurchasesResult
import billing.SkuDetailsResult
import org.json.JSONObject

/** The purchases of the type that Play knows on this device: none, unless a test added one. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), BillingClient.purchases.toList())

/** The details of the asked products that the store lists; products it does not list are left out. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK),
        params.skusList.mapNotNull { BillingClient.products[it] }.map { SkuDetails(it) }.toMutableList())

/** Marks the purchase with that token acknowledged; an unknown token is not owned. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val index = BillingClient.purchases.indexOfFirst { it.purchaseToken == params.purchaseToken }
    if (index < 0) return BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
    val purchase = BillingClient.purchases[index]
    BillingClient.purchases[index] = Purchase(JSONObject(purchase.originalJson).put("acknowledged", true).toString(), purchase.signature)
    return BillingResult(BillingClient.BillingResponseCode.OK)
}
