/*
 * Shows the summary screen after a tracked run, filling the stats header from the navigation
 * presenter, then setting up the map and, once it is ready, computing the route summary and
 * elevation chart off the main thread. The route and elevation labels need both the computed
 * summary and a fully loaded map. The summary and mapReady fields let either onMapLoaded or the
 * end of compileRunData draw, whichever runs last. Leaving the screen finishes the hosting
 * activity with RESULT_OK.
 */
package life.ongo.android.app.fragments.run_tracker

import android.app.Activity
import android.graphics.Color
import android.location.Geocoder
import android.os.Bundle
import android.os.RemoteException
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding.StatsChartBinding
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
import formatters.ElapsedTimeAxisFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.adapters.account_setup.ButtonClickDispatcher
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.local.run_tracker.RunSummary
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.UnitConversionUtil
import logging.Logger
import app.ui.setColoredTitle
import java.io.IOException
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

class RunSummaryFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

  private val navArgs by navArgs<RunSummaryFragmentArgs>()
  /**
   * Assigned in onMapReady before compileRunData is launched, so drawSummary always sees it set.
   */
  private lateinit var map: GoogleMap
  private lateinit var binding: StatsChartBinding
  /**
   * Null until compileRunData finishes on the main dispatcher; onMapLoaded draws only once this is
   * set.
   */
  private var summary: RunSummary? = null
  /**
   * Set by onMapLoaded(). Read together with summary so that whichever of the two arrives last draws the
   * route.
   */
  private var mapReady = false
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_run_summary, container, false)
    val mapFragment = childFragmentManager.findFragmentById(R.id.runSummaryMapFragment) as SupportMapFragment
    mapFragment.getMapAsync(this)
    val presenter = navArgs.presenter
    // Header stats come straight from the presenter, so they show before any map or route work.
    // Elevation title and subtitle start as placeholders that drawSummary may replace.
    binding.setNote(UnitConversionUtil.formatElapsedTime(presenter.secondsElapsed))
    binding.setUnit(UnitConversionUtil.formatDistance(presenter.distanceTraveled, false))
    binding.setLabel(UnitConversionUtil.formatPace(presenter.distanceTraveled, presenter.secondsElapsed))
    binding.setSubtitle("---")
    binding.setTitle("---")
    binding.buttonText.setOnClickListener(ButtonClickDispatcher(this, 3))
    // Treadmill runs switch the progress area to its second child and hide the elevation chart.
    if (presenter.runType == RunTrackerRunType.Treadmill) {
      binding.progressSwitcher.displayedChild = 1
      binding.lineChart.visibility = View.GONE
    }
    return binding.root
  }
  override fun onMapReady(map: GoogleMap) {
    this.map = map
    val uiSettings = map.uiSettings
    // Map calls wrap RemoteException in the unchecked RuntimeRemoteException, so such failures
    // crash rather than pass silently.
    try {
      uiSettings.setAllGesturesEnabled(false)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    try {
      map.setOnMapLoadedCallback(this)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    // The outer catch covers a failed style resource load and a wrapped setMapStyle failure, so a
    // style problem is only logged. A false result means the style JSON was rejected.
    try {
      val styleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
      val success = try {
        map.setMapStyle(styleOptions)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      if (!success) {
        Logger.logError("Map style parsing failed")
      }
    } catch (e: Exception) {
      Logger.logException(e)
    }
    val presenter = navArgs.presenter
    // Route compilation starts only here, so no summary exists before the map is ready, though
    // onMapLoaded may still come later.
    lifecycleScope.launch {
      compileRunData(presenter)
    }
  }
  /**
   * Builds the RunSummary on Dispatchers.Default, then switches to Main for the chart, the
   * geocoded location, the footer and the handoff to drawSummary.
   */
  private suspend fun compileRunData(presenter: RunTrackerPresenter) {
    withContext(Dispatchers.Default) {
      val segments = presenter.locationSegments
      val coordinates = segments.flatten()
      val builder = androidx.compose.foundation.layout.e_2.a0(coordinates)
      // The start is the first point of the first segment and the finish the last point of the
      // last segment. Either is null when there are no segments or the end segment is empty.
      val start = segments.firstOrNull()?.firstOrNull()
      val finish = segments.lastOrNull()?.lastOrNull()
      val bounds = androidx.compose.foundation.layout.e_2.h0(start, finish)
      val elevationGain = androidx.compose.foundation.layout.e_2.i0(coordinates)
      val elevations = androidx.compose.foundation.layout.e_2.e0(coordinates)
      val summary = RunSummary(bounds.first, bounds.second, elevationGain, elevations.first, elevations.second, emptyList(), builder)
      withContext(Dispatchers.Main) {
        // x: seconds since the first point, y: altitude
        val elevations = ArrayList<Entry>()
        var secondsElapsed = 0L
        var lastSecondsElapsed = 0f
        // X values accumulate time across every point, including gaps between segments. Timestamps
        // 100, 103 and 110, then a new segment at 200, give x = 0, 3, 10, 100. The first point
        // adds nothing because secondsElapsed starts at 0.
        segments.forEach {
          it.forEach { point ->
            val seconds = point.timestamp.toEpochSecond()
            if (secondsElapsed > 0) {
              lastSecondsElapsed += (seconds - secondsElapsed).toFloat()
            }
            elevations.add(Entry(lastSecondsElapsed, point.altitude.toFloat()))
            secondsElapsed = seconds
          }
        }
        // Falls back to white when the fragment is detached and has no context.
        val primaryAccentColor = context?.getColor(R.color.colorPrimaryAccent) ?: Color.WHITE
        val dataSet = LineDataSet(elevations, getString(R.string.run_summary_elevation))
        dataSet.color = primaryAccentColor
        dataSet.lineWidth = 2f
        dataSet.fillColor = primaryAccentColor
        dataSet.fillAlpha = 127
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        val set = LineData(dataSet)
        set.dataSets.forEach { it.notifyDataSetChanged() }
        val noElevationDataProvided = getString(R.string.run_summary_no_elevation_data)
        val textColor = requireContext().getColor(R.color.white)
        binding.lineChart.apply {
          legend.isEnabled = false
          description.isEnabled = false
          xAxis.position = XAxis.XAxisPosition.BOTTOM
          xAxis.textColor = primaryAccentColor
          xAxis.valueFormatter = ElapsedTimeAxisFormatter()
          xAxis.setDrawAxisLine(false)
          xAxis.setDrawGridLines(false)
          axisLeft.setDrawAxisLine(false)
          axisLeft.setDrawGridLines(false)
          axisLeft.setDrawLabels(false)
          axisRight.setDrawAxisLine(false)
          axisRight.setDrawGridLines(false)
          axisRight.setDrawLabels(false)
          setTouchEnabled(false)
          setDrawGridBackground(false)
          setDrawBorders(false)
          setDrawMarkers(false)
          data = set
          setNoDataText(noElevationDataProvided)
          setNoDataTextColor(textColor)
          invalidate()
        }
        // Without a start point, neither the location nor the footer is set.
        start?.let { startPoint ->
          context?.let { context ->
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
              // The lookup runs on Dispatchers.IO and asks for at most one address. On IOException
              // or no result, the location value is left unchanged.
              withContext(Dispatchers.IO) {
                geocoder.getFromLocation(startPoint.lat, startPoint.lng, 1)?.firstOrNull()
              }
            } catch (e: IOException) {
              Logger.logException(e)
              null
            }?.let { address ->
              val city = address.locality?.takeIf { it.isNotBlank() }
              val state = address.adminArea?.takeIf { it.isNotBlank() }
              // Blank parts are dropped. For example, locality "Austin" with adminArea "Texas"
              // gives "Austin, Texas", a blank locality gives "Texas", and neither gives "Unknown
              // Location".
              binding.setValue(when {
                city != null && state != null -> "$city, $state"
                city != null -> city
                state != null -> state
                else -> "Unknown Location"
              })
            }
            // Joins a relative day string, such as "Yesterday", with the run's start time in the
            // h:mm a pattern, giving for example "Yesterday at 7:05 AM".
            binding.setFooter(DateUtils.getRelativeTimeSpanString(
              startPoint.timestamp.toInstant().toEpochMilli(),
              System.currentTimeMillis(),
              DateUtils.DAY_IN_MILLIS
            ).toString() + " at " + startPoint.timestamp.format(DateTimeFormatter.ofPattern("h:mm a")).toString())
          }
        }
        this@RunSummaryFragment.summary = summary
        // If the map loaded first, onMapLoaded found summary null, so the drawing happens here
        // instead.
        if (mapReady) {
          drawSummary(summary)
        }
      }
    }
  }
  /**
   * Hides the map container when the start or finish location is missing. The elevation labels are
   * replaced only when their values are positive, so zero keeps the "---" placeholder.
   */
  fun drawSummary(summary: RunSummary) {
    if (summary.startLocation != null && summary.finishLocation != null) {
      map.addMarker(summary.startLocation)
      map.addMarker(summary.finishLocation)
      map.addPolyline(summary.route)
      val cameraUpdate = summary.cameraUpdate
      try {
        map.moveCamera(cameraUpdate)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      binding.fragmentContainer.visibility = View.GONE
    }
    if (summary.maxElevation > 0) {
      binding.setSubtitle(UnitConversionUtil.formatDistance(summary.maxElevation, false))
    }
    if (summary.elevationGain > 0) {
      binding.setTitle(UnitConversionUtil.formatDistance(summary.elevationGain, false))
    }
  }
  override fun onMapLoaded() {
    mapReady = true
    // Draws only if compileRunData has already stored a summary; otherwise that method draws when
    // it finishes.
    summary?.let(::drawSummary)
  }
  override fun onPause() {
    super.onPause()
    // Pausing always ends the activity, so the summary cannot be returned to after leaving it.
    activity?.setResult(Activity.RESULT_OK)
    activity?.finish()
  }
  override fun onResume() {
    super.onResume()
    (activity as? RunTrackerActivity)?.let {
      it.setColoredTitle(requireContext(), R.string.run_summary_title)
    }
    androidx.compose.foundation.text.k_2.D("run-summary", null)
  }
}
