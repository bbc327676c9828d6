/*
 * Completes a subscription purchase in the background. createRequest packs the purchase JSON, its
 * signature and the SKU details JSON into input data and requires a connected network. doWork
 * rebuilds the Purchase and SkuDetails from that data and sends the SKU and purchase token to the
 * subscription service. Only when the service reports the purchase valid does doWork acknowledge
 * it with the billing client, set the cancellation view model's loading flag and attempt
 * auto-login. A missing input key fails the work, while an invalid result or any exception asks
 * WorkManager to retry.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import api.models.SubscriptionService
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import livedata.setValueIfMutable
import app.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.services.retrofit.SubscriptionProcessBody
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import logging.Logger
import org.json.JSONObject

class OGProcessSubscriptionWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * All four are assigned from the application's component each time doWork runs.
     */
    lateinit var subscriptionService: SubscriptionService
    lateinit var paymentManager: OGPaymentManager
    lateinit var authUtil: AuthUtil
    lateinit var subscriptionCancellationViewModel: SubscriptionCancellationViewModel

    override suspend fun doWork(): Result {
        val appComponent = OGApplication.component as AppComponent
        subscriptionService = appComponent.paymentApiProvider.get()
        paymentManager = appComponent.paymentManagerProvider.get()
        authUtil = appComponent.authUtilProvider.get()
        subscriptionCancellationViewModel = appComponent.subscriptionCancellationViewModelProvider.get()

        return try {
            // The return inside each elvis leaves doWork with failure rather than retry, because a
            // request's input data is the same on every attempt.
            val purchaseJson = inputData.getString("purchaseJson") ?: return Result.failure()
            val purchaseSignature = inputData.getString("purchaseSignature") ?: return Result.failure()
            val skuDetailsJson = inputData.getString("skuDetails") ?: return Result.failure()

            // A parsing error in the stored JSON is thrown here and caught below, which leads to a
            // retry.
            val purchase = Purchase(purchaseJson, purchaseSignature)
            val skuDetails = SkuDetails(skuDetailsJson)

            val processBody = SubscriptionProcessBody(skuDetails.sku, purchase.purchaseToken)
            val processResult = subscriptionService.process(processBody)
            // isValid is compared with true, so a null value counts as invalid and leads to a
            // retry.
            if (processResult.isValid == true) {
                // Acknowledging happens only after the service has accepted the purchase; if this
                // throws, the catch retries the whole run, and the service is called again with
                // the same token.
                acknowledgePurchase(purchase)
                subscriptionCancellationViewModel.isLoading.setValueIfMutable(true)
                authUtil.attemptAutoLogin()
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            // Every exception, whether from the service call, the acknowledge call or auto-login,
            // is logged and answered with retry.
            Logger.error(e)
            Result.retry()
        }
    }

    // Acknowledges the purchase with the billing client and waits for its result.
    private suspend fun acknowledgePurchase(purchase: Purchase) = withContext(Dispatchers.IO) {
        // The token comes from the same Purchase that was sent to the service, so the purchase
        // acknowledged is the one that was validated.
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // This runs on Dispatchers.IO; the suspending billing extension resumes with the billing
        // result, which becomes this function's value.
        paymentManager.billingClient.acknowledgePurchase(acknowledgePurchaseParams)
    }

    companion object {
        fun createRequest(
            purchase: Purchase,
            skuDetails: SkuDetails
        ): OneTimeWorkRequest {

            // originalJson and signature are stored unchanged so that doWork can rebuild equal
            // Purchase and SkuDetails objects from them.
            val inputData = Data.Builder()
                .putString("purchaseJson", purchase.originalJson)
                .putString("purchaseSignature", purchase.signature)
                .putString("skuDetails", skuDetails.originalJson)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequest.Builder(OGProcessSubscriptionWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
        }
    }
}
