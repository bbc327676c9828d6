/*
 * Shows a live run on a map and keeps its stats and drawn path in step with the run. onCreateView
 * inflates the layout, requests the map from the child SupportMapFragment and fills the stats with
 * placeholders. Each onPresenterUpdated call rewrites the stats, picks the switcher page from the
 * run state, shows goal progress and extends the path. Until onMapReady stores the map, every map
 * call is a no-op, so the path and start marker are drawn on the first update that arrives once
 * the map exists. Location broadcasts reach locationReceiver only between registerReceivers and
 * unregisterReceivers, and they move the camera.
 */
package life.ongo.android.app.fragments.run_tracker

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.x
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.di.AppComponent
import io.intercom.android.sdk.homescreen.MultiActionClickListener
import app.databinding.AudioPlayerBinding
import app.databinding.SessionControlsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.util.Locale
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.managers.RunTrackerState
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import preferences.PreferenceStore as PreferenceUtil
import ui.dialog.a_2
import ui.dialog.b_2
import ui.dialog.c_2

/**
 * Fills in BaseRunnerTracker's hooks for countdown text, audio player binding, presenter updates
 * and receiver registration, and takes the map through OnMapReadyCallback.
 */
class RunTrackerMapFragment : BaseRunnerTracker(), OnMapReadyCallback {
    lateinit var binding: SessionControlsBinding
    var muted = false
    private var isActive = false
    /**
     * Latest presenter passed to onPresenterUpdated; null until the first update.
     */
    private var presenter: RunTrackerPresenter? = null
    private lateinit var preferenceUtil: PreferenceUtil
    /**
     * Null until onMapReady; every use goes through ?. or let, so calls made before then change
     * nothing.
     */
    private var map: GoogleMap? = null
    private val permissionRequestCode = 1
    /**
     * Zoom used by moveCamera for both animated and instant camera moves.
     */
    private val zoomLevel: Float = 16.5.toFloat()
    /**
     * Stays true until an update arrives with a map and at least one recorded point; that update
     * draws the whole path at once.
     */
    private var isInitialLocation = true

    /**
     * An intent without a "lastLocation" extra is ignored; otherwise the camera animates to that
     * point.
     */
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getParcelableExtra<OGLocationDataPoint>("lastLocation")?.let {
                moveCamera(it, true)
            }
        }
    }

    /**
     * Hands the RUNNING transition action to e_2.g once the countdown ends; nothing is sent if the
     * fragment has no context.
     */
    override fun onCountdownFinished() {
        context?.let {
            androidx.recyclerview.widget.e_2.g(
                "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_RUNNING",
                it
            )
        }
    }

    override fun getCountdownText(): AppCompatTextView {
        return binding.label
    }

    override fun getBinding(): AudioPlayerBinding {
        return binding.headerBinding
    }

    override fun showAudioPlayer() {
        binding.visible = false
    }

    /**
     * Only request code 1 is handled, and only the first result is checked; an empty result array
     * counts as a denial and shows the toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            permissionRequestCode -> {
                if ((grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    requestUserLocation()
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.run_tracker_permission_denied),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        preferenceUtil = (OGApplication.component as AppComponent).configProvider.get()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_run_tracker,
            container,
            false
        )

        // setup map fragment
        val mapFragment = childFragmentManager.findFragmentById(R.id.runTrackerMapViewFragment)
                as SupportMapFragment

        // The map arrives later through onMapReady, so map is still null when this returns.
        mapFragment.getMapAsync(this)

        // These placeholders last until the first presenter update. The title shows the distance,
        // and the distance-value slot is later filled with the pace.
        binding.setDistanceValue("--")
        binding.setTimeValue("00:00")
        binding.titleText = "0.00"
        binding.subtitleText = when (UnitConversionUtil.measurementSystem) {
            UnitMeasurementSystem.Metric -> "Kilometers"
            UnitMeasurementSystem.Imperial -> "Miles"
        }
        binding.visible = false

        // The location button shows the user's position; play, pause, stop and volume go through
        // the run tracker's click cases (the binding's fields follow the layout's ids: playButton2
        // is the location button, stopButton plays, lapButton stops, doneButton mutes).
        binding.playButton2.setOnClickListener { requestUserLocation() }

        binding.lapButton.setOnClickListener(MultiActionClickListener(this, 2))

        binding.stopButton.setOnClickListener(a_2(this, 5))

        binding.doneButton.setOnClickListener(b_2(this, 3))

        binding.pauseButton.setOnClickListener(c_2(this, 4))

        return binding.root
    }

    override fun onPresenterUpdated(presenter: RunTrackerPresenter) {
        this.presenter = presenter

        // Elapsed seconds are formatted for display, and the distance is converted from meters
        // into the user's unit.
        val elapsedTime = UnitConversionUtil.formatElapsedTime(presenter.secondsElapsed)
        val distanceTraveled = UnitConversionUtil.convertMetersToUnit(presenter.distanceTraveled)

        val paceValue =
            UnitConversionUtil.formatPace(presenter.distanceTraveled, presenter.secondsElapsed)

        // Turn on the user location layer if it isn't on yet
        val myMap = map
        // This is checked on every update, so the layer is turned on if permission is granted
        // after the map has loaded.
        if (myMap != null && !myMap.isMyLocationEnabled && RunTrackerActivity.locationPermissionGranted) {
            requestUserLocation()
        }

        // Running shows page 1 and any state other than Complete shows page 0; the checks skip the
        // assignment when that page is already showing. Complete stops the tracking service and
        // goes to the summary, passing the presenter along.
        when (presenter.runTrackerState) {
            RunTrackerState.Running -> {
                if (binding.switcher.displayedChild != 1) {
                    binding.switcher.displayedChild = 1
                }
            }
            RunTrackerState.Complete -> {
                val intent = Intent(context, OGRunTrackerService::class.java)
                context?.stopService(intent)

                x.Y(
                    findNavController(),
                    ActionRunTrackerMapFragmentDirections.actionRunTrackerMapFragmentToRunSummaryFragment(
                        presenter
                    )
                )
            }
            else -> {
                if (binding.switcher.displayedChild != 0) {
                    binding.switcher.displayedChild = 0
                }

                if (binding.lapButton.visibility == View.GONE) {
                    binding.lapButton.visibility = View.VISIBLE
                }
            }
        }

        // Show the goal progress when a goal is set
        if (presenter.goalPercentage >= 0 && !hasAudio) {
            if (binding.container.visibility == View.GONE) {
                binding.container.visibility = View.VISIBLE

                binding.setPaceValue(presenter.goalDescription.capitalize(Locale.getDefault()))
            }

            binding.setIconResId(presenter.goalPercentage)
        }

        binding.setTimeValue(elapsedTime)
        // The distance keeps two decimals, so 3.456 is shown as "3.46".
        binding.setTitleText("%.2f".format(distanceTraveled))
        binding.setDistanceValue(paceValue)

        // The return in the elvis chain leaves onPresenterUpdated entirely, so with no points yet,
        // isInitialLocation stays true and the camera does not move.
        map?.let { map ->
            var animateCamera = true
            if (isInitialLocation) {
                // Mark the first known point of the run
                val startLocation = presenter.locationSegments.firstOrNull()?.firstOrNull()
                    ?: presenter.currentSegmentLocations.firstOrNull()
                    ?: return

                // The 0.5/0.5 anchor centers the icon on the start point.
                map.addMarker(
                    MarkerOptions()
                        .position(startLocation.toLatLng())
                        .title(getString(R.string.run_tracker_start))
                        .icon(BitmapDescriptorFactory.fromResource(2131231286))
                        .anchor(0.5f, 0.5f)
                )

                // All finished segments are drawn first, then the segment still being recorded.
                for (segment in presenter.locationSegments) {
                    drawSegment(segment)
                }

                drawSegment(presenter.currentSegmentLocations)
                isInitialLocation = false
                // The first jump to the runner is instant rather than animated.
                animateCamera = false
            } else {
                // Redraw the current segment once it has at least 2 points
                if (presenter.currentSegmentLocations.size >= 2) {
                    drawSegment(presenter.currentSegmentLocations)
                }
            }

            // Move the camera to the last position where the user location marker is
            presenter.currentSegmentLocations.lastOrNull()
                ?.let {
                    moveCamera(it, animateCamera)
                }
        }
    }

    /**
     * Without permission at this point, the location layer is enabled later by a presenter update
     * or a granted permission result.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map

        if (RunTrackerActivity.locationPermissionGranted) {
            requestUserLocation()
        }
    }

    /**
     * Turns on the my-location layer and button when the map exists, then hands the
     * REQUEST_USER_LOCATION action to e_2.g whether or not it does.
     */
    @SuppressLint("MissingPermission")
    private fun requestUserLocation() {
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = true
        context?.let {
            androidx.recyclerview.widget.e_2.g(
                "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_REQUEST_USER_LOCATION",
                it
            )
        }
    }

    /**
     * Hands the REQUEST_CURRENT_RUN action to e_2.g every time the fragment resumes, not only the
     * first time.
     */
    override fun onResume() {
        super.onResume()
        androidx.compose.foundation.text.k_2.D("run-tracker-map", null)
        context?.let {
            androidx.recyclerview.widget.e_2.g(
                "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_REQUEST_CURRENT_RUN",
                it
            )
        }
    }

    /**
     * The base receivers are registered first, then the location receiver, filtered to the
     * RUN_TRACKER_LOCATION_UPDATE action.
     */
    override fun registerReceivers() {
        super.registerReceivers()
        context?.registerReceiver(locationReceiver, IntentFilter("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_LOCATION_UPDATE"))
    }

    override fun unregisterReceivers() {
        super.unregisterReceivers()
        context?.unregisterReceiver(locationReceiver)
    }

    /**
     * Each call adds a new polyline 10 wide at z-index 10 in colorPrimary; earlier polylines are
     * left in place.
     */
    private fun drawSegment(segment: List<OGLocationDataPoint>) {
        val polylineOptions = PolylineOptions()
            .width(10f)
            .zIndex(10f)
            .color(context?.getColor(R.color.colorPrimary)!!)
            .addAll(segment.map { it.toLatLng() })
        map?.addPolyline(polylineOptions)
    }

    /**
     * Centers the map on the point at zoomLevel, either animated or in one jump.
     */
    private fun moveCamera(location: OGLocationDataPoint, animated: Boolean) {
        val update = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
            LatLng(
                location.lat,
                location.lng
            ),
            zoomLevel
        )

        if (animated) {
            map?.animateCamera(update)
        } else {
            map?.moveCamera(update)
        }
    }
}
