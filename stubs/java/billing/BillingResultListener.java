// Stand-in for Google Play Billing's result callback; see PurchasesResponseListener.java.
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingResultListener {
    void onBillingResult(BillingResult billingResult);
}
