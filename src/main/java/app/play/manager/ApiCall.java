/*
 * Abstract base for a queued API call. It holds a statusCode fixed at construction and hooks for
 * failure, runtime exceptions, execution against a ClientRecord and completion tracking.
 */
package app.play.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int statusCode;

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException exception);

    public abstract void execute(ClientRecord<?> record) throws DeadObjectException;

    public abstract void setCompleted(ProgramResetDialogBinding tracker, boolean state);

    public ApiCall(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Builds a Status with code 19 whose message is the exception's simple class name, a colon and
     * its localized message.
     */
    public static Status fromRemoteException(RemoteException exception) {
        return new Status(19, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
    }
}
