// Stand-in for Google Maps' LatLng (see ../MapView.java): a point on the map.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Nothing is clamped here; Google Maps clamps the latitude and wraps the longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
