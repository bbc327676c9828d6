/*
 * Holder for a run workout card that draws the route once its Google map is ready. Map data is
 * built from the workout's locations on a background thread. Markers, a polyline and a camera move
 * are then applied on the main thread, or the map view is hidden when none exist.
 */
package life.ongo.android.app.adapters.profile.holder

import android.view.View
import androidx.compose.foundation.layout.e_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import app.databinding.MapCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.models.api.session.OGRunWorkoutData

class ProfileTimelineDataWorkoutRunViewHolder(
    val binding: MapCardBinding,
    val expanded: Boolean
) : BaseProfileViewHolder(binding.root), OnMapReadyCallback {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Must be set before the map becomes ready. A null workout leaves the map untouched.
     */
    var workout: OGRunWorkoutData? = null
    var listener: ProfileItemListener? = null

    override fun onMapReady(map: GoogleMap) {
        CoroutineScope(Dispatchers.Default).launch {
            val workout = workout ?: return@launch
            // A null location list becomes empty, so start and end are both null. With one
            // location, both are that same point.
            val locations = workout.locations?.toList() ?: listOf()
            val startLocation = locations.firstOrNull()
            val endLocation = locations.lastOrNull()
            val cameraUpdate = e_2.a0(locations)
            val markers = e_2.h0(startLocation, endLocation)
            val route = e_2.i0(locations)

            // UI updates
            withContext(Dispatchers.Main) {
                if (markers.first != null || markers.second != null || route != null || cameraUpdate != null) {
                    markers.first?.let { map.addMarker(it) }
                    markers.second?.let { map.addMarker(it) }
                    route?.let { map.addPolyline(it) }
                    cameraUpdate?.let { map.animateCamera(it) }
                } else {
                    binding.mapView.visibility = View.GONE
                }
            }
        }
    }
}
