// Stand-in for the connection state of Google Play services' API client. The registry serves
// play-services-base, but not its internals under the shrunk names the app's code calls. It holds
// the lock guarding the state, the last connection result, whether a suspension is pending, and
// the client to notify; no Play services connection is made here, so a connected, failed or
// suspended client has no one to tell.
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

    /** Hands the last result on once the client is connected or failed. */
    public static void i(r_2 state) {
    }

    /** Reports a suspension with its cause. */
    public static void h(r_2 state, int cause, boolean lost) {
    }

    public static final class Client {
        /** Notes a suspension cause. */
        public void z(int cause) {
        }
    }
}
