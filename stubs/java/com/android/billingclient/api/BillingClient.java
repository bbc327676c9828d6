// Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClient), which
// the registry does not serve. It answers unpaid: the service connects and lists the store's
// products that the code asks for, but no purchase flow completes and the purchase list is empty.
// Only a test's own call (addPurchase, or setNextPurchase before the flow) puts a purchase there.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    static Purchase nextPurchase;

    /** The subscriptions listed in the store for this app (Play's product details JSON). */
    static final Map<String, String> products = new LinkedHashMap<>();

    static {
        products.put("ongo_premium_monthly", "{\"productId\":\"ongo_premium_monthly\",\"type\":\"subs\",\"title\":\"Premium monthly\","
                + "\"price\":\"$9.99\",\"price_amount_micros\":9990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P7D\"}");
        products.put("ongo_premium_annual", "{\"productId\":\"ongo_premium_annual\",\"type\":\"subs\",\"title\":\"Premium annual\","
                + "\"price\":\"$59.99\",\"price_amount_micros\":59990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1Y\",\"freeTrialPeriod\":\"P7D\"}");
    }

    final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: records a purchase as if Play had completed it. */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** For tests only: the next purchase flow completes with this purchase (Play's sheet paid). */
    public static void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** For tests only: forgets every purchase. */
    public static void reset() {
        purchases.clear();
        nextPurchase = null;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, unlike Play Billing, whose builder keeps it to bind Play's
        // service.
        return new Builder();
    }

    /** Play answers on the main thread once its service is bound, after the caller returns. */
    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports OK without binding anything, unlike Play Billing, which binds Play's
        // service and can report an error code.
        new Handler(Looper.getMainLooper()).post(
                () -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** The user leaves Play's sheet without paying, unless a test set the purchase it completes. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity and params are ignored and no sheet opens, unlike Play Billing, which shows
        // its sheet for the product in params.
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase != null) {
            purchases.add(purchase);
        }
        // The sheet closes later, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // Builds with no listener and without enablePendingPurchases, unlike Play Billing,
            // whose build() throws IllegalArgumentException for either.
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_NOT_OWNED = 8;
    }
}
