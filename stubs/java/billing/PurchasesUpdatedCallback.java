// Stand-in for Google Play Billing's internal purchases callback; see BillingLogger.java.
package billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

public interface PurchasesUpdatedCallback extends PurchasesUpdatedListener {
}
