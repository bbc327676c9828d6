// Stand-in for Google Maps' MapView. The registry serves play-services-maps, but its maps are
// drawn by the device's Google Play services, which the Robolectric host lacks. This is a plain
// frame that layouts and bindings can hold: it draws no map; getMapAsync hands a GoogleMap (see
// there) to the callback on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /**
     * This can be called from any thread here; Google Maps requires the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
