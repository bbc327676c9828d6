// Stand-in for Google Play Billing's internal broadcast receiver for purchase updates; see
// BillingLogger.java. The stand-in's Play never broadcasts, so it has nothing to pass on.
package billing;

public final class BillingBroadcastReceiver {
    public BillingBroadcastReceiver(Object owner, PurchasesUpdatedCallback listener, ProviderFactoryOneArg logger) {
    }
}
