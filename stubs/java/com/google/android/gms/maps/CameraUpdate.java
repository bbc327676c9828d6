// Stand-in for Google Maps' CameraUpdate (see GoogleMap): where the camera is sent, which a map
// that draws nothing does not keep.
package com.google.android.gms.maps;

public final class CameraUpdate {
}
