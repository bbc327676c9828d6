// Stand-in for Google Maps' Marker (see MarkerOptions): a marker placed on the map.
package com.google.android.gms.maps.model;

/**
 * Has no members, unlike Google Maps' Marker, which offers setPosition() and remove().
 */
public final class Marker {
}
