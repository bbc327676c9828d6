// Stand-in for the connection state of Google Play services' API client (play-services-base
// internals the registry does not serve), under the names the app's code calls: the lock guarding
// it, the last connection result, whether a suspension is pending, and the client to notify.
package u9;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class r_2 {
    public final Lock l = new ReentrantLock();
    /** The last connection result. */
    public ConnectionResult j;
    /** Whether a suspension waits for its second report. */
    public boolean k;
    public final Client c = new Client();
    /** Causes reported as suspended. */
    public int suspendedCause = -1;
    public boolean suspendedLost;

    /** Hands the last result on once the client is connected or failed. */
    public static void i(r_2 state) {
    }

    /** Reports a suspension with its cause. */
    public static void h(r_2 state, int cause, boolean lost) {
        state.suspendedCause = cause;
        state.suspendedLost = lost;
    }

    public static final class Client {
        public int pendingCause = -1;

        /** Notes a suspension cause. */
        public void z(int cause) {
            pendingCause = cause;
        }
    }
}
