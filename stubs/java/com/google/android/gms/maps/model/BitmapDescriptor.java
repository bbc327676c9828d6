// Stand-in for Google Maps' BitmapDescriptor (see MarkerOptions): a marker icon, by drawable id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
