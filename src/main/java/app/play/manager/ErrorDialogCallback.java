/*
 * Abstract lifecycle callback that also listens for dialog cancellation, and leaves it to
 * subclasses to handle an error result with a code.
 */
package app.play.manager;

import android.content.DialogInterface;

import app.play.common.BaseGmsClient;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class ErrorDialogCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {

    public abstract void handleError(BaseGmsClient result, int code);
}
