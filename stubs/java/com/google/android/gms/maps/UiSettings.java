// Stand-in for Google Maps' UiSettings (see GoogleMap): the map's control switches.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * This is false until set; Google Maps starts with the button on.
     */
    private boolean myLocationButtonEnabled;

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
