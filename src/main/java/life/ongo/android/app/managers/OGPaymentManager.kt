/*
 * Manages subscription purchases through the Play Billing client and reports progress to a
 * listener and to a busy-state LiveData. The constructor starts the billing connection. When setup
 * succeeds, it loads the product list and passes each unacknowledged subscription purchase to
 * handlePurchase. Purchases from launchBillingFlow arrive in onPurchasesUpdated and go through the
 * same handlePurchase path. That path enqueues a processing worker, writes the premium status file
 * and notifies the listener.
 */
package life.ongo.android.app.managers

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails

import java.io.ObjectOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.subscription.OGSubscriptionPlan
import life.ongo.android.app.utils.file.FileStorage
import life.ongo.android.app.utils.file.OGFolder
import life.ongo.android.app.workers.OGProcessSubscriptionWorker

import api.models.SubscriptionService
import logging.Logger

import org.json.JSONObject

class OGPaymentManager(
    context: Context,
    private val fileUtil: FileStorage,
    private val subscriptionService: SubscriptionService
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Starts true so observers see the manager as busy until billing setup reports back. It is
     * written only through setBusyState, which posts the value so any thread can update it.
     */
    var busyState = MutableLiveData(true)
    var listener: ManagerCallbacks? = null
    val billingClient =
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    init {
        // The connection starts before any caller can assign listener, so callbacks that arrive
        // early skip their listener calls through the safe-call operator.
        billingClient.startConnection(this)
    }

    /**
     * Stays null until setup finishes, and goes back to null on disconnect. launchBillingFlow
     * blocks only three specific non-null codes, so a null value does not stop a launch.
     */
    var setupResponseCode: Int? = null

    /**
     * This is a cold flow, so every collection fetches the plans and queries the store again. Only
     * plans whose isActive is exactly true are queried, so a null isActive counts as inactive.
     */
    val availableProducts =
        flow<List<Pair<OGSubscriptionPlan, SkuDetails>>> {
            val subscriptionPlans: List<OGSubscriptionPlan> =
                subscriptionService.subscriptionPlans()
            val productIds = subscriptionPlans.filter { it.isActive == true }.map { it.productId }

            val params = SkuDetailsParams.newBuilder()
                .setSkusList(productIds)
                .setType("subs")
                .build()

            val skuDetailsResult = billingClient.querySkuDetails(params)
            val billingResult = skuDetailsResult.billingResult
            val responseCode = billingResult.responseCode

            // A null list becomes an exception whose type depends on whether the service was
            // unreachable. An empty list is not an error, and the flow then emits an empty product
            // list.
            val skuDetailsList =
                skuDetailsResult.skuDetailsList ?: throw when (responseCode) {
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> UnavailablePaymentException

                    else -> OtherPaymentException
                }

            // If the same sku appears twice, associateBy keeps the last entry.
            val skuMap = skuDetailsList.associateBy { skuDetails ->
                skuDetails.sku
            }

            val productList = ArrayList<Pair<OGSubscriptionPlan, SkuDetails>>()

            // The result keeps the plan order from the service. Plans with no matching SkuDetails
            // are dropped.
            subscriptionPlans.forEach { subscriptionPlan ->
                skuMap[subscriptionPlan.productId]?.let { skuDetails ->
                    productList.add(Pair(subscriptionPlan, skuDetails))
                }
            }

            emit(productList)

        }

    /**
     * Purchases are handled one after another. Each handlePurchase call ends with a 3-second
     * delay, so three unacknowledged purchases take at least 9 seconds.
     */
    private suspend fun acknowledgePendingPurchases() {
        billingClient
            .queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.SkuType.SUBS).build())
            .purchasesList
            .forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    handlePurchase(purchase)
                }
            }
    }

    /**
     * Only the first SkuDetails returned is used, even when several ids are passed. Any exception
     * is logged and turned into null.
     */
    suspend fun getSkuDetails(productIdList: ArrayList<String>): SkuDetails? {
        return try {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(productIdList)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            val billingResult = billingClient.querySkuDetails(params)
            billingResult.skuDetailsList?.firstOrNull()
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    /**
     * A purchase that is not in the PURCHASED state, such as a pending one, is rejected as
     * invalid. A purchase whose SKU lookup returns null is rejected the same way. Either case is
     * reported to the listener as a sync error.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        try {
            val invalidPurchaseError = IllegalArgumentException("handlePurchase: Purchase and/or SkuDetails are invalid")

            //Check the purchase status
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) throw invalidPurchaseError

            val productId = purchase.skus
            // Looks up details for all of the purchase's SKUs, but only the first result is kept.
            val skuDetails = getSkuDetails(productId) ?: throw invalidPurchaseError

            //Create subscription request and add it to the queue
            val request = OGProcessSubscriptionWorker.createRequest(purchase, skuDetails)
            WorkManager.getInstance(OGApplication.getAppContext()).enqueue(request)

            savePremiumStatus(purchase, skuDetails)
            listener?.onSyncStarted()

        } catch (e: Exception) {
            Logger.logException(e)
            listener?.onSyncError("Unable to complete purchase.")

        } finally {
            // Runs after both success and failure: it waits 3 seconds, then clears the busy state.
            delay(3000)
            setBusyState(false)
        }
    }

    /**
     * Returns true if at least one subscription purchase is in the PURCHASED state. A query
     * failure returns false rather than throwing.
     */
    suspend fun hasCurrentGooglePlayMembership(): Boolean {
        return try {
            billingClient
                .queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.SkuType.SUBS).build())
                .purchasesList
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .isNotEmpty()
        }
        catch (e: Exception) {
            Logger.logException(e)
            false
        }
    }

    /**
     * Stores the raw JSON of both the purchase and the SKU as string fields of one JSON object.
     */
    private fun savePremiumStatus(purchase: Purchase, sku: SkuDetails){
        //Save purchase info
        val premiumStatus = JSONObject().apply {
            put("purchase", purchase.originalJson)
            put("skuDetails", sku.originalJson)
        }

        //Write to file system
        val outStream = fileUtil.openFile(OGFolder.PREMIUM, "premiumStatus")
        // ObjectOutputStream writes its stream header before the data, and writeBytes writes one
        // byte per character. A reader therefore has to expect that exact format.
        ObjectOutputStream(outStream).let {
            it.writeBytes(premiumStatus.toString())
            it.flush()
            it.close()
        }
    }

    fun launchBillingFlow(activity: Activity, product: SkuDetails) {
        // Busy is set before the availability check. Both the early return and onPurchasesUpdated
        // clear it again.
        setBusyState(true)

        if ((setupResponseCode == 3) or (setupResponseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) or (setupResponseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)) {
            listener?.onSyncError("Google Play purchases are not available.")
            setBusyState(false)
            return
        }

        //Errors are reported back through onPurchasesUpdated
        billingClient.launchBillingFlow(
            activity,
            BillingFlowParams
                .newBuilder()
                .setSkuDetails(product)
                .build()
        )
    }

    fun setBusyState(state: Boolean) {
        busyState.postValue(state)
    }

    /**
     * Only clears the recorded setup code and the busy flag. No reconnection is started here.
     */
    override fun onBillingServiceDisconnected() {
        setupResponseCode = null
        Logger.instance.error("Billing service disconnected!")
        setBusyState(false)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        setupResponseCode = billingResult.responseCode

        if (setupResponseCode != BillingClient.BillingResponseCode.OK) {
            Logger.logError("Unable to setup billing client!")
        } else {

            //Acknowledge any pending purchases
            CoroutineScope(Dispatchers.IO).launch {

                //Set busy state
                setBusyState(true)

                try {
                    //Load the available products
                    availableProducts.collect()

                    //Acknowledge all pending purchases
                    acknowledgePendingPurchases()
                }
                catch (e: Exception) {
                    Logger.logException(e)
                } finally {
                    //Unset busy state
                    setBusyState(false)
                }
            }
        }

        // Runs right after the coroutine is launched, so busy can briefly post false and then true
        // again. The coroutine's finally block settles it back to false.
        setBusyState(false)
        return
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {

        when {

            //Success Case
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {

                // Purchases are handled in order. Busy is cleared once here, in addition to the
                // clearing done at the end of each handlePurchase.
                CoroutineScope(Dispatchers.IO).launch {

                    //Process the purchases
                    purchases.forEach { purchase ->
                        handlePurchase(purchase)
                    }

                    //Unset busy state
                    setBusyState(false)
                }
            }

            // A user cancellation is reported as a finished sync, not as an error.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                listener?.onSyncFinished()
                setBusyState(false)
            }

            else -> {
                listener?.onSyncError("Unable to complete purchase.")
                setBusyState(false)
            }
        }
    }

    companion object
}
