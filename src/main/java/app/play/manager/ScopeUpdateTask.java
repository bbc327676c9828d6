/*
 * Builds the scope set for the host settings, then passes the setup's account accessor and that
 * scope set to each listed client through j(). With no scope settings the set is empty. Otherwise
 * it starts from the required scopes and visits the optional APIs whose b is not a key of the
 * host's clients.
 */
package app.play.manager;

import app.play.internal.AccountAccessor;
import app.play.internal.ApiScopeInfo;
import app.play.internal.ClientScopeSettings;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ScopeUpdateTask extends ClientOperation {

    public final ArrayList<com.google.android.gms.common.api.a_2.e_2> clients;
    public final ClientSetupInformation owner;

    public ScopeUpdateTask(ClientSetupInformation setup, ArrayList clientList) {
        super(setup);
        this.owner = setup;
        clients = clientList;
    }

    @Override
    public final void run() {
        ClientSettings settings = owner.host.settings;
        ClientScopeSettings resolution = owner.scopeSettings;

        Set<Scope> scopesSet;
        if(resolution == null) {
            // Collections.emptySet() is immutable, so nothing can be added to the set on this
            // path.
            scopesSet = Collections.emptySet();
        } else {
            scopesSet = new HashSet<Scope>(resolution.requiredScopes);
            Map gap = owner.scopeSettings.optionalApis;

            for (com.google.android.gms.common.api.a_2 element : (Set<com.google.android.gms.common.api.a_2>) gap.keySet()) {
                if (!owner.host.clients.containsKey(element.b)) {
                    ((ApiScopeInfo) gap.get(element)).getClass();
                    scopesSet.addAll(null);
                }
            }
        }

        // The settings field must be written before the loop, because each iteration reads the
        // scopes back from owner.host.settings, not from the local set.
        settings.scopes = scopesSet;

        ArrayList<com.google.android.gms.common.api.a_2.e_2> clientList = this.clients;
        for(int index = 0, size = clientList.size(); index < size; ++index) {
            com.google.android.gms.common.api.a_2.e_2 client = clientList.get(index);
            // The accessor and scopes are read from shared setup state on every iteration, so each
            // client gets whatever values the setup holds at that moment.
            AccountAccessor accessor = owner.accountAccessor;
            Set<Scope> scopeSet = owner.host.settings.scopes;

            client.j(accessor, scopeSet);
        }
    }
}
