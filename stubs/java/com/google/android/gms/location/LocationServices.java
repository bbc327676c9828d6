// Stand-in for Play Services location (com.google.android.gms.location). The registry serves
// play-services-location, but its fused location client gets its fixes from the device's Google
// Play services, which the Robolectric host lacks. Here the client hands the request on to the
// platform's LocationManager, which a run or a test feeds with points.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
