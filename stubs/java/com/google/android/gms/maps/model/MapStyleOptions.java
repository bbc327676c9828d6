// Stand-in for Google Maps' MapStyleOptions (see MarkerOptions): a map style, which a map that
// draws nothing does not read.
package com.google.android.gms.maps.model;

import android.content.Context;

public final class MapStyleOptions {
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        // Ignores both arguments; Google Maps parses the raw resource and throws
        // Resources.NotFoundException if it cannot be read.
        return new MapStyleOptions();
    }
}
