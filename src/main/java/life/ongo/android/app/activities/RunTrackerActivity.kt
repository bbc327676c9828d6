/*
 * Screen that starts a run-tracking foreground service once fine location permission is held, and
 * shows the fragment for the chosen run type. onCreate installs a back handler that asks before
 * leaving. It then either starts tracking right away or shows a permission dialog. Permission
 * results with permissionRequestCode and activity results with code 123 re-check the permission,
 * then start tracking or show the dialog again. startTracking takes session metadata from the
 * intent, or builds a goal from deep-link query parameters, and hands it to OGRunTrackerService.
 * onStart moves the nav host to the treadmill or map fragment according to the runType extra.
 */
package life.ongo.android.app.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.review.LocationPermissionDialog
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.local.run_tracker.RunTrackerGoal
import life.ongo.android.app.models.local.run_tracker.RunTrackerGoalType
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.services.android.OGRunTrackerService
import helpers.SearchUtil as NavUtil

class RunTrackerActivity:AppCompatActivity() {
    /**
     * The request code checked in onRequestPermissionsResult. Results with any other code are
     * ignored there.
     */
    private val permissionRequestCode = 1

    companion object {
        /**
         * Shared by all instances through the companion object. It is set to true whenever
         * tracking starts and never set back to false in this class.
         */
        var locationPermissionGranted: Boolean = false
    }
    /**
     * Registered as enabled, so every back action opens the confirmation dialog instead of closing
     * the screen. The dialog's buttons decide what follows.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AlertDialog.Builder(this@RunTrackerActivity)
                .setTitle(R.string.run_tracker_exit_dialog_prompt)
                .setPositiveButton(R.string.run_tracker_exit_dialog_ok, DialogCancelListener())
                .setNegativeButton(R.string.run_tracker_exit_dialog_quit, RunTrackerQuitListener(this@RunTrackerActivity))
                .create()
                .show()
        }
    }

    private fun startTracking() {
        val oGRunTrackerService = OGRunTrackerService::class.java

        // Metadata passed by the caller takes priority over any deep link.
        var runTrackerTrackSessionMetaData = intent?.extras?.getParcelable<RunTrackerTrackSessionMetaData>("metaData")
        if (runTrackerTrackSessionMetaData == null) {
            // Check for deep link
            val deepLinkData = intent?.data

            // Get values
            val (duration, distance, units) = arrayOf("duration", "distance", "units").map {
                // A missing URI or query parameter yields null for that slot.
                deepLinkData?.getQueryParameter(it)
            }

            // Parse out the goal
            val parsedDuration = duration?.toIntOrNull() ?: -1
            // Absent or non-numeric values fall back to -1, which fails the > 0 checks below.
            val parsedDistance = distance?.toIntOrNull() ?: -1
            // Example: ?duration=30&distance=5&units=km gives a Duration goal of 1800 seconds and
            // ignores the distance. ?distance=5&units=mile gives no goal, because only km and mi
            // are accepted.
            val goal = if (parsedDuration > 0) { // duration takes precedent
                RunTrackerGoal(
                    type = RunTrackerGoalType.Duration,
                    durationSeconds = parsedDuration * 60, // convert to seconds
                    distanceGoal = null,
                    distanceUnits = null
                )
            } else if (parsedDistance > 0 && (units == "km" || units == "mi")) {
                RunTrackerGoal(
                    type = RunTrackerGoalType.Distance,
                    durationSeconds = null,
                    distanceGoal = parsedDistance.toDouble(),
                    distanceUnits = units
                )
            } else {
                RunTrackerGoal(
                    type = RunTrackerGoalType.None,
                    durationSeconds = null,
                    distanceGoal = null,
                    distanceUnits = null
                )
            }

            // Sessions built from a deep link are always marked as not a download.
            runTrackerTrackSessionMetaData = RunTrackerTrackSessionMetaData(
                goal = goal,
                isDownload = false
            )
        }

        val serviceIntent = Intent(this, oGRunTrackerService).apply {
            putExtra("metaData", runTrackerTrackSessionMetaData)
        }
        // startForegroundService lets the service start while the app may leave the foreground.
        // The service itself must then call startForeground.
        ContextCompat.startForegroundService(this, serviceIntent)
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_run_tracker)

        // Need to handle back button differently
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Run Permission Check
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Tracking starts before onStart navigates to the run-type fragment.
            locationPermissionGranted = true
            startTracking()
        } else {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        // The rationale flag is handed to LocationPermissionDialog as its "Arg : Open Setting"
        // argument.
        val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        val dialog = LocationPermissionDialog()
        dialog.arguments = Bundle().apply { putBoolean("Arg : Open Setting", shouldShowRationale) }
        dialog.show(supportFragmentManager, "Permission Location Dialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         // Only results with code 123 re-run the check. A grant starts tracking and anything else
         // shows the dialog again, so the screen keeps asking until permission is held.
         if (requestCode == 123) {
             // Update Permission Check
             if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                 locationPermissionGranted = true
                 startTracking()
             } else {
                 requestLocationPermission()
             }
         }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty result array counts as not granted. The else-if re-checks the live
            // permission and shows the dialog again only while it is still denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true
                startTracking()
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                requestLocationPermission()
            }
        }
    }

    override  fun onStart() {
        super.onStart()

        // Determine which runType we are tracking
        val runType = intent?.extras?.getSerializable("runType") as? RunTrackerRunType
        // With no runType extra, or one that fails the cast, nothing navigates and the nav host
        // stays on its start destination.
        runType?.let { runType_ ->
            val onBoardingFragmentId = when(runType_) {
                life.ongo.android.app.managers.RunTrackerRunType.Treadmill -> R.id.runTrackerTreadmillFragment
                life.ongo.android.app.managers.RunTrackerRunType.Running -> R.id.runTrackerMapFragment
                else -> {
                    // Other run types have no fragment to show
                    return
                }
            }
            // Navigate to the fragment for the run type
            val navController = NavUtil.findNavController(R.id.runTrackerNavGraphContainer, this)
            // Runs on every onStart with null options, so returning to the activity pushes the
            // run-type fragment again onto the current stack.
            navController.navigate(onBoardingFragmentId, null, null, null)
        }
    }
}
