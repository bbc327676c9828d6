/*
 * Finishes sign-in for one client on the manager's handler, and ignores a result whose key has no
 * ClientRecord. On success it marks the listener in progress. If u() is true, it calls j() with
 * the stored accessor and scopes, but only when an accessor exists; otherwise it calls j() with no
 * accessor and f(). Failures, including a SecurityException from that call, go to
 * onConnectionFailed.
 */
package app.play.manager;

import android.util.Log;

import app.play.common.BaseGmsClient;
import app.play.internal.AccountAccessor;

public final class SignInCompleteRunnable implements Runnable {
    public final ClientConnectionListener manager;
    public final BaseGmsClient result;

    public SignInCompleteRunnable(ClientConnectionListener manager, BaseGmsClient result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void run() {
        ClientConnectionListener manager = this.manager;
        ClientRecord record = (ClientRecord)manager.manager.records.get(manager.key);
        if(record == null) {
            return;
        }
        BaseGmsClient result = this.result;
        if(result.isSuccess()) {
            manager.inProgress = true;
            if(manager.client.u()) {
                if(manager.inProgress) {
                    AccountAccessor accessor = manager.accountAccessor;
                    if(accessor != null) {
                        manager.client.j(accessor, manager.scopes);
                        return;
                    }
                    return;
                }
                return;
            }
            try {
                com.google.android.gms.common.api.a_2.e_2 client = manager.client;
                client.j(null, client.f());
                return;
            }
            catch(SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                manager.client.g("Failed to get service from broker.");
                // A SecurityException turns the success into a failure with code 10, after logging
                // and passing a message to g(). It then falls through to onConnectionFailed.
                result = new BaseGmsClient(10);
            }
        }
        record.onConnectionFailed(result, null);
    }
}
