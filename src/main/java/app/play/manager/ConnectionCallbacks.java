/*
 * Callback interface for a connection becoming available with a bundle, or being suspended with a
 * cause code.
 */
package app.play.manager;

import android.os.Bundle;

public interface ConnectionCallbacks {

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
