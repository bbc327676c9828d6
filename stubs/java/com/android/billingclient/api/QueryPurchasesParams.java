// Stand-in for Google Play Billing's purchases query; see BillingClient.java. The app asks only
// for subscriptions, and the stand-in's Play holds no other kind.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The type is dropped here, while Play Billing's builder keeps it and requires one.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
