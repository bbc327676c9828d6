// Stand-in for Google Maps' OnMapReadyCallback (Play Services maps, a renderer that can't be had
// here): told when SupportMapFragment's map object is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
