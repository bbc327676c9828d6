/*
 * Receives the sign-in result for one client and posts it to the ApiManager's handler. There,
 * SignInCompleteRunnable looks up the ClientRecord by key and reads this listener's
 * accountAccessor, scopes and inProgress fields to finish or fail the connection.
 * reportSignInFailure handles the failure side directly and checks that it runs on the manager's
 * handler thread.
 */
package app.play.manager;

import app.play.common.BaseGmsClient;
import app.play.internal.AccountAccessor;
import app.play.internal.Checks;
import app.play.internal.RemoteClient;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientConnectionListener implements RemoteClient.ProgressCallbacks, ConnectionListener {
    public final ApiManager manager;
    public final ApiKey<?> key;
    public final com.google.android.gms.common.api.a_2.e_2 client;
    public AccountAccessor accountAccessor = null;
    public Set<Scope> scopes = null;
    public boolean inProgress = false;

    public ClientConnectionListener(ApiManager manager, com.google.android.gms.common.api.a_2.e_2 client, ApiKey key) {
        this.manager = manager;
        this.client = client;
        this.key = key;
    }

    @Override
    public final void onReportResult(BaseGmsClient result) {
        // Posting instead of acting here keeps all ClientRecord work on the manager's handler
        // thread, whichever thread delivers the result.
        manager.handler.post(new SignInCompleteRunnable(this, result));
    }

    public final void reportSignInFailure(BaseGmsClient result) {
        // A key with no record means the client is no longer registered, so the failure is
        // dropped.
        ClientRecord record = (ClientRecord)manager.records.get(key);
        if(record != null) {
            Checks.checkHandlerThread(record.manager.handler);
            com.google.android.gms.common.api.a_2.e_2 client = record.client;
            String name = client.getClass().getName();
            String description = String.valueOf(result);
            // The capacity adds 25 to the two string lengths: 19 characters for "onSignInFailed
            // for " plus 6 for " with ".
            client.g(new StringBuilder(description.length() + (name.length() + 25)).append("onSignInFailed for ").append(name).append(" with ").append(description).toString());
            record.onConnectionFailed(result, null);
        }
    }
}
