// Stand-in for Google Maps' Polyline (see MarkerOptions): a line placed on the map.
package com.google.android.gms.maps.model;

/**
 * Has no members, unlike Google Maps' Polyline, which offers setPoints() and remove().
 */
public final class Polyline {
}
