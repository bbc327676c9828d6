/*
 * Runs one remote call whose outcome is delivered through a TaskSource, passing status code 2 to
 * the base. The constructor rejects remote calls that auto-resolve features. execute passes the
 * record's client and the task source to the call's executor. setCompleted records the task in the
 * tracker and registers a listener for the task's completion.
 */
package app.play.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.play.common.Feature;
import app.play.errors.ExceptionMapper;
import app.play.tasks.CompletionEntry;
import app.play.tasks.TaskExecutor;
import app.play.tasks.TaskExecutors;
import app.play.tasks.TaskImpl;
import app.play.tasks.TaskSource;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class TaskApiCall<ResultT> extends ApiCallBase {
    public final TaskSource<ResultT> taskSource;
    public final RemoteCall<Object, ResultT> remoteCall;
    public final ExceptionMapper callback;

    public TaskApiCall(FeatureRemoteCall remoteCall, TaskSource taskSource, ExceptionMapper callback) {
        super(2);
        this.taskSource = taskSource;
        this.remoteCall = remoteCall;
        this.callback = callback;
        // Because the constructor throws when autoResolve is set, a newly built instance starts
        // with autoResolve false.
        if (remoteCall.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final Feature[] requiredFeatures(ClientRecord<?> record) {
        return this.remoteCall.features;
    }

    @Override
    public final boolean autoResolves(ClientRecord<?> record) {
        return this.remoteCall.autoResolve;
    }

    @Override
    public final void onFailure(Status status) {
        TaskSource<ResultT> source = this.taskSource;
        this.callback.getClass();
        // A Status whose g is non-null becomes a ResolvableApiException; otherwise it becomes a
        // plain ApiException.
        source.setError((status.g == null ? new ApiException(status) : new ResolvableApiException(status)));
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskSource.setError(runtimeException);
    }

    @Override
    public final void execute(ClientRecord<?> record) throws DeadObjectException {
        try {
            RemoteCall<Object, ResultT> call = this.remoteCall;
            com.google.android.gms.common.api.a_2.e_2 client = record.client;
            TaskSource<ResultT> source = this.taskSource;
            ((FeatureRemoteCall)call).methods.executor.accept(client, source);
        }
        catch(DeadObjectException e) {
            // DeadObjectException extends RemoteException, so it must be caught first. Rethrowing
            // it leaves the dead connection to the caller instead of failing this task.
            throw e;
        }
        catch(RemoteException e) {
            // Other remote failures become a code-19 Status through onFailure, while runtime
            // failures set the task error directly.
            this.onFailure(ApiCall.fromRemoteException(e));
        } catch(RuntimeException e) {
            this.taskSource.setError(e);
        }
    }

    @Override
    public final void setCompleted(ProgramResetDialogBinding tracker, boolean state) {
        TaskSource<ResultT> source = this.taskSource;
        // The tracker maps the task source to the state flag. The TaskRemovalListener is then
        // added to the task's listeners with the default executor, and flush() is called on the
        // task.
        tracker.tasks.put(source, state);
        TaskImpl task = source.task;
        TaskRemovalListener listener = new TaskRemovalListener(tracker, source, 0);
        task.getClass();
        TaskExecutor executor = TaskExecutors.defaultExecutor;
        CompletionEntry entry = new CompletionEntry(executor, listener);
        task.listeners.add(entry);
        task.flush();
    }
}
