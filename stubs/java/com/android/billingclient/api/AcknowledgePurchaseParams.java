// Stand-in for Google Play Billing's acknowledgement parameters; see BillingClient.java.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public final String purchaseToken;

    AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // A null token builds here, unlike Play Billing, which throws
            // IllegalArgumentException.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
