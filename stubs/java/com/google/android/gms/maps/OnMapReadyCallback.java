// Stand-in for Google Maps' OnMapReadyCallback (see MapView): told when the map object is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
