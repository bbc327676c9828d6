/*
 * Extension that launches the billing flow for a chosen plan from viewModelScope on the given
 * activity.
 */
package life.ongo.android.app.viewmodels

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch

fun PaymentViewModel.startPurchaseFlow(activity: Activity, plan: SkuDetails) {
    viewModelScope.launch {
        paymentManager.launchBillingFlow(activity, plan)
    }
}
