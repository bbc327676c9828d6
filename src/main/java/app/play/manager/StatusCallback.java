/*
 * Single-method callback that receives a Status.
 */
package app.play.manager;

import com.google.android.gms.common.api.Status;

public interface StatusCallback<R> {
    void onStatus(Status status);
}
