// Stand-in for Play Services location (com.google.android.gms.location, a device service that
// can't be had here): the fused location client is handed on to the platform's LocationManager,
// which a run or a test feeds with points.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
