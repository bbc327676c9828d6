/*
 * Shows a summary of one recorded run: a static map with start and end markers and the route, an
 * elevation-over-time chart, a place and date line, and duration, distance, pace and elevation
 * figures. onCreateView inflates the binding, takes the repository from the app component, fills
 * placeholder "---" values and asks the child map fragment for its map. onMapReady stores the map,
 * disables gestures, applies the style and registers for the loaded callback. onMapLoaded then
 * loads the workout named by the navigation argument on the IO dispatcher and switches to the main
 * thread to fill the map, chart and binding, so onCreateView must have run before either map
 * callback.
 */
package life.ongo.android.app.fragments.profile

import android.graphics.Color
import android.os.Bundle
import android.os.RemoteException
import android.location.Geocoder
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.e_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import app.databinding.StatsChartBinding
import app.di.AppComponent
import formatters.ElapsedTimeAxisFormatter
import logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.repositories.OGRunWorkoutDataRepository
import life.ongo.android.app.utils.UnitConversionUtil

import java.io.IOException
import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements both map callbacks so the fragment can pass itself to getMapAsync and to
 * setOnMapLoadedCallback.
 */
class ProfileRunSummaryFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

    /**
     * Assigned in onCreateView from the application component rather than injected; read from the
     * background coroutine in onMapLoaded.
     */
    lateinit var dataWorkoutRepository: OGRunWorkoutDataRepository
    lateinit var binding: StatsChartBinding
    private lateinit var map: GoogleMap
    /**
     * Supplies the workoutId that onMapLoaded loads.
     */
    private val args: ProfileRunSummaryFragmentArgs by navArgs()

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val ui = map.uiSettings
        // A RemoteException is rethrown wrapped in the unchecked RuntimeRemoteException; none is
        // caught inside onMapReady except around the style call.
        try {
            ui.setAllGesturesEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        try {
            // Workout loading waits for this callback, so nothing is drawn on the map before it
            // has finished loading.
            map.setOnMapLoadedCallback(this)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The outer catch also catches the RuntimeRemoteException thrown by the inner block, since
        // it is an Exception, so any style failure is logged and never propagates.
        try {
            val style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
            val styleApplied = try {
                map.setMapStyle(style)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // setMapStyle reports a style it could not parse by returning false rather than
            // throwing, so that case is logged separately.
            if (!styleApplied) {
                Logger.logError("Map style parsing failed")
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Uses map, which is assigned only in onMapReady, so this must run after it or the lateinit access
     * throws.
     */
    override fun onMapLoaded() {
        // The argument is read on the main thread before the coroutine starts.
        val workoutId = args.workoutId
        lifecycleScope.launch(Dispatchers.IO) {
            val summary = dataWorkoutRepository.loadWorkout(workoutId)
            // A null summary or null location list becomes an empty list, so the first and last
            // locations below are null rather than throwing.
            val locations = summary?.locations?.toList() ?: emptyList()
            val startLocation = locations.firstOrNull()
            val endLocation = locations.lastOrNull()
            // These four values are computed off the main thread and consumed inside the
            // withContext block below.
            val startEnd = e_2.h0(startLocation, endLocation)
            val updateCamera = e_2.a0(locations)
            val line = e_2.i0(locations)
            val elevationStats = e_2.e0(locations)
            withContext(Dispatchers.Main) {
                val (startMarker, endMarker) = startEnd

                // The map container is hidden only when all four map values are null; otherwise
                // each is handed to the map as it stands.
                if (startMarker == null && endMarker == null && line == null && updateCamera == null) {
                    binding.fragmentContainer.visibility = View.GONE
                } else {
                    map.addMarker(startMarker)
                    map.addMarker(endMarker)
                    map.addPolyline(line)
                    try {
                        map.moveCamera(updateCamera)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }

                // x: seconds elapsed since the first location, y: altitude
                var lastTimestamp = 0L
                // Example: timestamps 100, 130 and 190 give x values 0, 30 and 90; the first
                // location only sets lastTimestamp because lastTimestamp starts at 0.
                var totalElapsedTime = 0f
                val elevationDataEntries = locations.fold(ArrayList<Entry>()) { previous, location ->
                    val currentTimestamp = location.timestamp.toEpochSecond()
                    if (lastTimestamp > 0) {
                        totalElapsedTime += (currentTimestamp - lastTimestamp).toFloat()
                    }
                    val elevationEntry = Entry(
                        totalElapsedTime,
                        location.altitude.toFloat()
                    )
                    previous.add(elevationEntry)
                    lastTimestamp = currentTimestamp
                    previous
                }

                // Falls back to white when the fragment is no longer attached to a context.
                val primaryAccentColor = context?.getColor(R.color.colorPrimaryAccent) ?: Color.WHITE
                val elevationDataSet = LineDataSet(
                    elevationDataEntries,
                    getString(R.string.run_summary_elevation)
                )

                with(elevationDataSet) {
                    setColor(primaryAccentColor)
                    lineWidth = 2f
                    fillColor = primaryAccentColor
                    // 127 out of 255 makes the area under the line roughly half transparent.
                    fillAlpha = 127
                    setDrawCircles(false)
                    setDrawValues(false)
                    setDrawFilled(true)
                }
                val format = LineData(elevationDataSet)
                // Makes each data set recompute its cached bounds from the entries just added.
                for (dataSet in format.dataSets) {
                    dataSet.notifyDataSetChanged()
                }

                // Text and colour the chart uses for its no-data message.
                val elevationDataUnavailable = getString(R.string.run_summary_no_elevation_data)
                val elevationDataMissingColor = requireContext().getColor(R.color.white)
                with(binding.lineChart) {
                    description.isEnabled = false
                    legend.isEnabled = false

                    with(xAxis) {
                        setDrawGridLines(false)
                        position = XAxis.XAxisPosition.BOTTOM
                        textColor = primaryAccentColor
                        valueFormatter = ElapsedTimeAxisFormatter()
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                    }

                    with(axisLeft) {
                        setDrawAxisLine(false)
                        setDrawLabels(false)
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                    }

                    with(axisRight) {
                        setDrawLabels(false)
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                    }

                    setTouchEnabled(false)
                    setDrawGridBackground(false)
                    setDrawBorders(false)
                    setDrawMarkers(false)
                    data = format

                    setNoDataText(elevationDataUnavailable)
                    setNoDataTextColor(elevationDataMissingColor)

                    // Forces the chart to redraw with the new data and settings.
                    invalidate()

                }

                // Place and date are filled only when the run has at least one location and the
                // fragment still has a context.
                startLocation?.let {
                    context?.let { safeContext ->
                        val geocoder = Geocoder(safeContext, Locale.getDefault())
                        val addresses = try {
                            // The geocoder lookup blocks, so it runs on IO; an IOException is
                            // logged and leaves the place text unset.
                            withContext(Dispatchers.IO) { geocoder.getFromLocation(it.lat, it.lng, 1) }
                        } catch (e: IOException) {
                            Logger.logException(e)
                            null
                        }
                        addresses?.firstOrNull()?.let { address ->
                            val locality = address.locality
                            val adminArea = address.adminArea
                            // Example: locality "Springfield" with a blank adminArea gives
                            // "Springfield"; when both are blank the result is "Unknown Location".
                            val runLocation = when {
                                !locality.isNullOrBlank() && !adminArea.isNullOrBlank() -> "$locality, $adminArea"
                                !locality.isNullOrBlank() -> locality
                                !adminArea.isNullOrBlank() -> adminArea
                                else -> "Unknown Location"
                            }
                            binding.setValue(runLocation)
                        }

                        // The time span uses a minimum resolution of a day, so recent runs are
                        // described in days rather than hours or minutes.
                        val runTimestamp = it.timestamp.toInstant().toEpochMilli()
                        val relativeDate = DateUtils.getRelativeTimeSpanString(
                            runTimestamp,
                            System.currentTimeMillis(),
                            DateUtils.DAY_IN_MILLIS
                        )
                        val timestamp = it.timestamp
                        // Produces text such as "6:05 PM", which is joined with the relative date
                        // in the footer.
                        val runTime =
                            timestamp.format(DateTimeFormatter.ofPattern("h:mm a"))
                        binding.setFooter("$relativeDate at $runTime")
                    }
                }

                // A missing summary shows zero duration, distance and pace.
                val duration = summary?.runDuration ?: 0.0
                val distanceMiles = summary?.runDistance ?: 0.0
                binding.setNote(UnitConversionUtil.formatElapsedTime(duration))
                binding.setUnit(UnitConversionUtil.formatDistance(distanceMiles, false))
                binding.setLabel(UnitConversionUtil.formatPace(distanceMiles, duration))
                // Both elevation fields keep the placeholder unless the matching total below is
                // greater than zero.
                binding.setSubtitle("---")
                binding.setTitle("---")

                // The "og.indoor" type shows switcher child 1 and hides both chart and map; any
                // other type, including null, shows child 0.
                when (summary?.type) {
                    "og.indoor" -> {
                        binding.progressSwitcher.displayedChild = 1
                        binding.lineChart.visibility = View.GONE
                        binding.fragmentContainer.visibility = View.GONE
                    }
                    else -> binding.progressSwitcher.displayedChild = 0
                }
                // The pair's first value is the total climb and its second the total descent, both
                // passed to formatDistance.
                val (totalElevationUp, totalElevationDown) = elevationStats
                if (totalElevationUp > 0) {
                    binding.setSubtitle(
                        UnitConversionUtil.formatDistance(totalElevationUp, false))
                }
                if (totalElevationDown > 0) {
                    binding.setTitle(
                        UnitConversionUtil.formatDistance(totalElevationDown, false))
                }
                // Reverses the setVisible(true) made in onCreateView once every value has been
                // filled.
                binding.setVisible(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_run_summary,
            container,
            false
        )


        // The cast throws if the application component is not an AppComponent.
        dataWorkoutRepository = (OGApplication.getComponent() as AppComponent).runWorkoutDataRepository()

        // The non-null cast throws if the layout holds no fragment with this id.
        val mapFragment = childFragmentManager.findFragmentById(R.id.runSummaryMapFragment) as SupportMapFragment

        // The map is delivered later through onMapReady, which in turn leads to onMapLoaded.
        mapFragment.getMapAsync(this)

        activity?.setTitle(R.string.run_summary_title)
        binding.buttonText.visibility = View.GONE

        // Placeholders shown until onMapLoaded replaces them with the workout's values.
        binding.setVisible(true)
        binding.setNote("---")
        binding.setUnit("---")
        binding.setLabel("---")
        binding.setSubtitle("---")
        binding.setTitle("---")

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? OGActivity)?.run {
            setBottomNavigationVisible(false)
        }
    }

}
