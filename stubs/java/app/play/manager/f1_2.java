// Stand-in for the connection callbacks of Google Play services' API client (play-services-base
// internals the registry does not serve), under the name the app's code calls: connected with its
// hint bundle, suspended for a cause, failed with a result.
package app.play.manager;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface f1_2 {
    void b(Bundle connectionHint);

    void c(int cause, boolean lost);

    void a(ConnectionResult result);
}
