// Stand-in for the connection callbacks of Google Play services' API client. The registry serves
// play-services-base, but not its internals under the shrunk names the app's code calls: connected
// with its hint bundle, suspended for a cause, failed with a result.
package app.play.manager;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface f1_2 {
    void b(Bundle connectionHint);

    void c(int cause, boolean lost);

    void a(ConnectionResult result);
}
