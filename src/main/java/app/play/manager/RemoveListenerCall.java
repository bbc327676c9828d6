/*
 * Removes a registered listener from a ClientRecord as a listener call with status code 4 and a
 * Boolean task result. The feature and auto-resolve queries read the registration stored under the
 * key. executeCall removes that registration, calls its unregister executor with the client and
 * task source, and clears the holder. If no registration exists, the task gets false.
 */
package app.play.manager;

import android.os.RemoteException;

import app.play.common.Feature;
import app.play.tasks.TaskSource;

public final class RemoveListenerCall extends ListenerApiCall<Boolean> {

    public final ListenerHolder.ListenerKey<?> key;

    public RemoveListenerCall(ListenerHolder.ListenerKey<?> listenerKey, TaskSource<Boolean> taskSource) {
        super(4, taskSource);
        this.key = listenerKey;
    }

    @Override
    public final boolean autoResolves(ClientRecord<?> clientRecord) {
        ListenerRegistration listenerRegistration = (ListenerRegistration)clientRecord.listeners.get(this.key);
        // With no registration for the key, this answers false and requiredFeatures answers null.
        return listenerRegistration != null && listenerRegistration.info.autoResolve;
    }

    @Override
    public final Feature[] requiredFeatures(ClientRecord<?> clientRecord) {
        ListenerRegistration listenerRegistration = (ListenerRegistration)clientRecord.listeners.get(this.key);
        return listenerRegistration == null ? null : listenerRegistration.info.features;
    }

    @Override
    public final void executeCall(ClientRecord<?> clientRecord) throws RemoteException {
        ListenerRegistration listenerRegistration = (ListenerRegistration)clientRecord.listeners.remove(this.key);
        if(listenerRegistration != null) {
            ListenerRemoteCall listenerRemoteCall = (ListenerRemoteCall)listenerRegistration.remoteHandle;
            listenerRemoteCall.methods.unregisterExecutor.accept(clientRecord.client, this.taskSource);
            ListenerHolder holder = listenerRegistration.info.holder;
            // This path does not set the task result itself; taskSource has already been handed to
            // the unregister executor.
            holder.listener = null;
            holder.key = null;
            return;
        }
        this.taskSource.setResult(false);
    }

    @Override
    public final void setCompleted(ProgramResetDialogBinding tracker, boolean state) {
    }

}
