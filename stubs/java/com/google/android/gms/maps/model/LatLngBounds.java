// Stand-in for Google Maps' LatLngBounds (see MarkerOptions): the corners of the points included,
// which only a camera update takes, and the map draws nothing.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        /**
         * Google Maps throws here when no point was included.
         */
        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
