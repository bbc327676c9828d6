/*
 * Suspends until a purchases query reports through PurchasesResponseHandler. When the client is
 * not ready or the product type is empty, a LogEvents record is logged and the deferred is
 * completed at once with an error result. Otherwise the task is handed to h with
 * QueryPurchasesTimeout and 30000L, and those complete it later.
 */
package billing

import android.text.TextUtils
import com.android.billingclient.api.a_2
import com.android.billingclient.api.e_2
import com.google.android.gms.internal.play_billing.l_2
import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.CompletableDeferred
import logging.LogEvents

suspend fun queryPurchases(billingClient: a_2, queryParams: QueryParams): PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>(null)
    val listener = PurchasesResponseHandler(deferred)
    val productType = queryParams.productType
    if (!billingClient.b()) {
        billingClient.f.logBillingResult(LogEvents.create(2, 9, e_2.l))
        listener.onQueryPurchasesResponse(e_2.l, zzu.zzk())
    } else if (TextUtils.isEmpty(productType)) {
        l_2.f("BillingClient", "Please provide a valid product type.")
        billingClient.f.logBillingResult(LogEvents.create(50, 9, e_2.g))
        listener.onQueryPurchasesResponse(e_2.g, zzu.zzk())
    } else if (billingClient.h(QueryPurchasesTask(billingClient, productType, listener), 30000L, QueryPurchasesTimeout(billingClient, listener), billingClient.d()) == null) {
        val result = billingClient.f()
        billingClient.f.logBillingResult(LogEvents.create(25, 9, result))
        listener.onQueryPurchasesResponse(result, zzu.zzk())
    }
    return deferred.await()
}
