// Stand-in for Google Play Billing's purchases query callback (the billing library is not served by
// the registry), in the package where the app's billing code names it.
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList);
}
