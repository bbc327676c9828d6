/*
 * Static helpers on the companion, callable from Java, that build a run's map pieces and a plan's
 * billing text. The camera and route use every point and return null for an empty list. The start
 * marker is centred on its point by the 0.5 anchors, while the finish marker keeps the default
 * anchor. Elevation adds only rises: altitudes 10, 15, 12, 20 give (20.0, 13.0), since 5 + 8 = 13
 * and the drop adds nothing, and no points give (0.0, 0.0).
 */
package androidx.compose.foundation.layout

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import org.threeten.bp.Period

/**
 * Module of the application graph that provides the context-bound singletons: configuration,
 * file storage, media cache and downloads, support and DevCycle. It holds no state.
 */
open class e_2 {
    /**
     * What a run's map and elevation stats are built from (the run summaries and the timeline's
     * run card).
     */
    companion object {
        /** A camera that frames every point of the run, or null without points. */
        @JvmStatic
        fun a0(points: List<OGLocationDataPoint>): CameraUpdate? {
            if (points.isEmpty()) return null
            val bounds = LatLngBounds.builder()
            points.forEach { bounds.include(it.toLatLng()) }
            // 100 is the padding in pixels kept around the bounds. This form of newLatLngBounds
            // can only be applied once the map view has been laid out, and a single point gives
            // bounds of zero size.
            return CameraUpdateFactory.newLatLngBounds(bounds.build(), 100)
        }

        /** The start and finish markers; null where that point is missing. */
        @JvmStatic
        fun h0(start: OGLocationDataPoint?, finish: OGLocationDataPoint?): Pair<MarkerOptions?, MarkerOptions?> = Pair(
            start?.let { MarkerOptions().position(it.toLatLng()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_start)).anchor(0.5f, 0.5f) },
            finish?.let { MarkerOptions().position(it.toLatLng()) }
        )

        /** The route through every point, or null without points. */
        @JvmStatic
        fun i0(points: List<OGLocationDataPoint>): PolylineOptions? =
            if (points.isEmpty()) null else PolylineOptions().width(10f).addAll(points.map { it.toLatLng() })

        /** The highest altitude and the total climb (the sum of the rises between points), in metres. */
        @JvmStatic
        fun e0(points: List<OGLocationDataPoint>): Pair<Double, Double> =
            Pair(points.maxOfOrNull { it.altitude } ?: 0.0, points.zipWithNext { a, b -> maxOf(b.altitude - a.altitude, 0.0) }.sum())

        /** A subscription period's billing cadence (paywall plan rows): "P1Y" "Billed yearly", "P3M" "Billed every 3 months"; "" for a period of days. */
        @JvmStatic
        fun Z(period: Period): String = when {
            period.years == 1 && period.months == 0 -> "Billed yearly"
            // Years are turned into total months: P2Y gives "Billed every 24 months", and P1Y6M,
            // which misses the first branch, gives "Billed every 18 months".
            period.years > 0 -> "Billed every ${period.toTotalMonths()} months"
            period.months == 1 -> "Billed monthly"
            // Months are taken as written, so P14M gives "Billed every 14 months", and P7D falls
            // through to "".
            period.months > 1 -> "Billed every ${period.months} months"
            else -> ""
        }
    }
}
