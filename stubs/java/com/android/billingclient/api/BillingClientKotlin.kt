// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx); see BillingClient.java. The
// results use the app's billing.PurchasesResult and billing.SkuDetailsResult, which pair the same
// values.
package com.android.billingclient.api

import billing.PurchasesResult
import billing.SkuDetailsResult

/** The purchases of the type that Play knows on this device: none, unless a test added one. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), BillingClient.purchases.toList())

/** Product details need the Play service, which is unavailable: no list comes back. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available"), null)

/** Acknowledging needs the Play service, which is unavailable. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available")
