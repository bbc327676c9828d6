// Stand-in for Google Play Billing's internal broadcast receiver for purchase updates; see
// BillingLogger.java. The stand-in's Play never broadcasts, so it only keeps what it is given.
package billing;

public final class BillingBroadcastReceiver {
    public final Object owner;
    public final PurchasesUpdatedCallback listener;
    public final ProviderFactoryOneArg logger;

    public BillingBroadcastReceiver(Object owner, PurchasesUpdatedCallback listener, ProviderFactoryOneArg logger) {
        this.owner = owner;
        this.listener = listener;
        this.logger = logger;
    }
}
