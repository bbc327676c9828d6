// Stand-in for Google Play Billing's result (a response code); see BillingClient.java.
package com.android.billingclient.api;

/**
 * Unlike Play Billing's, this result holds no debug message.
 */
public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
