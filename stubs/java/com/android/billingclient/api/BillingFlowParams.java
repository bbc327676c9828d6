// Stand-in for Google Play Billing's purchase flow parameters; see BillingClient.java. The
// stand-in's purchase sheet completes only the purchase a test set, whatever product it is for.
package com.android.billingclient.api;

public final class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The product is dropped here, while Play Billing's builder keeps it for the purchase
         * flow.
         */
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
