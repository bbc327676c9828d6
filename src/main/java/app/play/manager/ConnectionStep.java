/*
 * Starts the connection of a set of clients for a ClientSetupInformation. run() splits the clients
 * by o() and readiness, then checks the availability of one group. On the first nonzero code it
 * posts a FailureReportTask and stops. Otherwise it connects the sign-in client when needed, then
 * for each client either posts an ErrorReportTask or calls l() with that client's ClientState as
 * the progress callback.
 */
package app.play.manager;

import app.play.common.BaseGmsClient;
import app.play.internal.AvailabilityChecker;
import app.play.internal.RemoteClient;
import app.play.signin.SignInClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ConnectionStep extends ClientOperation {
    /**
     * Each client maps to its ClientState, which the final loop also passes as the progress
     * callback.
     */
    public final Map<com.google.android.gms.common.api.a_2.e_2, ClientState> clients;
    public final ClientSetupInformation owner;

    public ConnectionStep(ClientSetupInformation analytics, HashMap clientMap) {
        super(analytics);
        this.owner = analytics;
        clients = clientMap;
    }

    @Override
    public final void run() {
        AvailabilityChecker availability = new AvailabilityChecker(owner.availability);
        ArrayList<com.google.android.gms.common.api.a_2.e_2> nullClientList = new ArrayList<com.google.android.gms.common.api.a_2.e_2>();
        ArrayList<com.google.android.gms.common.api.a_2.e_2> clientList = new ArrayList<com.google.android.gms.common.api.a_2.e_2>();

        for (com.google.android.gms.common.api.a_2.e_2 element : clients.keySet()) {
            // A client goes into nullClientList only when o() is true and its state is not ready.
            // All other clients go into clientList.
            if (element.o() && !clients.get(element).ready) {
                nullClientList.add(element);
            } else {
                clientList.add(element);
            }
        }

        // Checks the pending clients (or all others if none are pending) until one fails
        int i = -1;
        // Only one list is checked. For example, with client A (o() true, not ready) and client B,
        // only A is checked and B is not consulted in this phase.
        if (nullClientList.isEmpty()) {
            for (int index = 0, size = clientList.size(); index < size; ++index) {
                com.google.android.gms.common.api.a_2.e_2 element = clientList.get(index);
                i = availability.check(owner.context, element);
                if (i != 0) {
                    break;
                }
            }
        } else {
            for (int index = 0, size = nullClientList.size(); index < size; ++index) {
                com.google.android.gms.common.api.a_2.e_2 element = nullClientList.get(index);
                i = availability.check(owner.context, element);
                if (i != 0) {
                    break;
                }
            }
        }

        // With no clients at all, both lists are empty, i keeps -1 and the connection fails with
        // code -1.
        if (i != 0) {
            BaseGmsClient failure = new BaseGmsClient(i, null);
            ClientSetupInformation analytics = owner;
            FailureReportTask failureTask = new FailureReportTask(this, analytics, failure);
            analytics.host.post(failureTask);
            return;
        }

        ClientSetupInformation analytics = owner;
        // The sign-in client connects before the per-client loop, so its connection starts ahead
        // of the clients' own.
        if (analytics.signInNeeded) {
            SignInClient signInClient = analytics.signInClient;
            if (signInClient != null) {
                signInClient.connect();
            }
        }

        for (com.google.android.gms.common.api.a_2.e_2 element : clients.keySet()) {
            RemoteClient.ProgressCallbacks callback = clients.get(element);
            // Availability is checked again here, but only for clients whose o() is true. A
            // nonzero code posts an ErrorReportTask to the host instead of connecting that client.
            if (element.o() && availability.check(owner.context, element) != 0) {
                ErrorReportTask errorTask = new ErrorReportTask(owner, callback);
                owner.host.post(errorTask);
            } else {
                element.l(callback);
            }
        }
    }
}
