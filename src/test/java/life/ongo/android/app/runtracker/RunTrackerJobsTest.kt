/*
 * Starts the whole app through AppRun, signed in as a test account, and drives the run-tracker
 * screens by tapping views and feeding GPS fixes into the shadow LocationManager. Robolectric
 * neither starts services nor launches started activities by itself, so settle pumps those queues
 * after every step. It also keeps one OGRunTrackerService controller in service, which later steps
 * read for the tracker's state. Results are checked in the summary screen's texts and in the
 * server's runs rows, which serverRuns polls while forcing syncs. Teardown cancels the tracker's
 * timer and stops the app.
 */
package life.ongo.android.app.runtracker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.RunTrackerActivity
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.fragments.profile.ProfileRunSummaryFragment
import life.ongo.android.app.fragments.run_tracker.RunSummaryFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerChooseModeFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.UnitConversionUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import start.AppRun

/**
 * J44–J47 from the app's start with the stand-in server: the gps-tracker link opens the run
 * tracker, points come from the platform LocationManager (the Play Services location stand-in
 * hands the request on to it), and runs reach the server through sync.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RunTrackerJobsTest {
    /**
     * Set by start; stop uses it, so every test must call start first.
     */
    private lateinit var run: AppRun
    /**
     * The one tracker service alive in the test, or null when none is running; settle creates,
     * reuses and destroys it.
     */
    private var service: ServiceController<OGRunTrackerService>? = null

    @After
    fun stop() {
        // Cancels the tracker's timer before the app stops. The null checks make this do nothing
        // when no service was started.
        service?.get()?.runTrackerManager?.timer?.cancel()
        run.stop()
    }

    private fun start(email: String, password: String): AppRun {
        run = AppRun().logIn(email, password)
        // Fine location is granted up front, so the tracker can ask for updates without a
        // permission prompt.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return run
    }

    /** Runs what the screens start and stop (Robolectric starts no service by itself). */
    private fun settle() {
        // Three passes let a step's effects chain, for example a service start that launches an
        // activity, which in turn starts or stops the service.
        repeat(3) {
            AppRun.settle()
            while (true) {
                // Taking the next started intent also removes it, so the loop ends once all
                // pending starts are handled.
                val intent = shadowOf(run.app).nextStartedService ?: break
                // An existing controller is reused, so repeated starts reach the same service
                // instance, as they would on a device.
                val controller = service ?: Robolectric.buildService(OGRunTrackerService::class.java, intent).create()
                service = controller
                controller.withIntent(intent).startCommand(0, 1)
            }
            val current = service
            // Either a stopService from the app or a stopSelf from the service ends it. Destroying
            // it and clearing the field lets the next start build a new one.
            if (shadowOf(run.app).nextStoppedService != null || (current != null && shadowOf(current.get()).isStoppedBySelf)) {
                current?.destroy()
                service = null
            }
            // Robolectric only queues the activities the app asks to start; launching them here
            // makes them the current screen.
            shadowOf(run.app).nextStartedActivity?.let { run.launch(it) }
        }
    }

    /**
     * The last launched activity counts as the one in front.
     */
    private fun screen(): Activity = run.screens.last()

    private fun tap(id: Int) {
        screen().findViewById<View>(id).performClick()
        // Every tap is followed by settle, so the next step sees what the click started.
        settle()
    }

    private fun openTracker(): Activity {
        // The deep link asks for a 5 km run, the way a tracker link from outside enters the app.
        run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ongo://gps-tracker?distance=5&units=km")))
        settle()
        // On failure, the message describes the screen actually shown.
        assertTrue(AppRun.describe(screen()), screen() is RunTrackerActivity)
        return screen()
    }

    /**
     * Each fix is latitude, longitude and altitude in metres. Each step north of 0.001 degrees is
     * about 111 m, so the three fixes make a route of about 222 m.
     */
    private val fixes = listOf(doubleArrayOf(45.0, 7.0, 200.0), doubleArrayOf(45.001, 7.0, 202.0), doubleArrayOf(45.002, 7.0, 205.0))

    /** Feeds the fixes 30 s apart (the request's interval is 3 s); returns the route's length. */
    private fun feed(points: List<DoubleArray>): Double {
        val locationManager = run.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Each fix is delivered and settled before the next, so the service records them one at a
        // time.
        val sent = points.mapIndexed { i, p ->
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = p[0]; longitude = p[1]; altitude = p[2]; accuracy = 5f
                // Wall time and elapsed realtime both advance 30 s per fix (30_000 ms and
                // 30_000_000_000 ns), so the fixes are spread out in time and do not arrive as
                // simultaneous.
                time = System.currentTimeMillis() + i * 30_000L
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + i * 30_000_000_000L
            }.also { shadowOf(locationManager).simulateLocation(it); settle() }
        }
        // The expected length uses Location.distanceTo over consecutive pairs. Two fixes give one
        // leg; a single fix gives 0.
        return sent.zipWithNext { a, b -> a.distanceTo(b).toDouble() }.sum()
    }

    private fun serverRuns(owner: String): List<Map<String, Any?>> {
        // Allows a minute to find the run, with a forced sync every 5 s while it is missing.
        val deadline = System.currentTimeMillis() + 60_000
        var nextSync = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            // Only this owner's runs count, so runs of other accounts on the server do not end the
            // wait.
            val runs = run.server.rows("runs").filter { it["owner"] == owner }
            if (runs.isNotEmpty()) return runs
            settle()
            // saveWorkout stores the run and its sync record on IO coroutines and starts the sync on
            // another; a sync that read the records first leaves the run to the app's next sync
            // (the periodic sync job), run here as that job does.
            if (System.currentTimeMillis() > nextSync) {
                (OGApplication.component as AppComponent).syncManagerProvider.get().fullSync()
                // The next forced sync comes 5 s later, so a sync is not started on every 50 ms
                // pass.
                nextSync = System.currentTimeMillis() + 5_000
            }
            Thread.sleep(50)
        }
        // Fails with the app's warnings and errors, so a run that never synced shows why.
        throw AssertionError("no run of $owner on the server; the app logged:\n" +
            ShadowLog.getLogsForTag("Ongo").filter { it.type >= Log.WARN }.joinToString("\n") { "${it.msg} ${it.throwable ?: ""}" })
    }

    /** Lets the app run, following what it starts, until the condition holds (or a minute passes). */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        // The condition is checked before each pass, so a condition that is already true returns
        // at once. After a minute it returns anyway, and the caller's own assertion reports the
        // failure.
        while (!condition() && System.currentTimeMillis() < deadline) {
            settle()
            run.follow()
        }
    }

    @Test
    fun j44OutdoorRunFromTheGpsTrackerLinkIsSummarisedSavedAndSynced() {
        start("maya@example.com", "maya-pass")
        openTracker()
        tap(R.id.runTrackerChooseModeRunning)
        tap(R.id.runTrackerPlayButton)
        val distance = feed(fixes)
        tap(R.id.runTrackerPauseButton)
        tap(R.id.runTrackerStopButton)

        assertTrue(AppRun.describe(screen()), AppRun.fragments(screen()).any { it is RunSummaryFragment })
        // The summary must show the distance computed from the fixes. It is formatted by the app's
        // own formatter, so the check holds in either unit system.
        assertTrue(AppRun.describe(screen()), AppRun.texts(screen()).contains(UnitConversionUtil.formatDistance(distance, false)))
        // single also fails if the run was saved twice.
        val synced = serverRuns("u-maya").single()
        assertEquals("og.outdoor", synced["type"])
        assertEquals(distance, (synced["runDistance"] as Number).toDouble(), 0.01)
        // All three fixes must reach the server as the run's locations.
        assertEquals(3, (synced["locations"] as List<*>).size)
    }

    @Test
    fun j44InARunningCommunityTheQuickActionButtonOpensTheRunTracker() {
        // sam belongs to the running community only: sign-in puts the app in it
        start("sam@example.com", "sam-pass")
        // Starts from the launcher, so the community chosen at sign-in decides what the main
        // screen shows.
        run.launch(run.launcherIntent())
        // The button may appear only after the community loads, so the test waits for it instead
        // of checking at once.
        until { screen() is OGActivity && screen().findViewById<View>(R.id.og_activity_community_fab).isShown }
        assertTrue(AppRun.describe(screen()), screen() is OGActivity && screen().findViewById<View>(R.id.og_activity_community_fab).isShown)
        tap(R.id.og_activity_community_fab)
        // Opening counts only once the service has started and the mode choice is on screen.
        val opened = { service != null && screen() is RunTrackerActivity && AppRun.fragments(screen()).any { it is RunTrackerChooseModeFragment } }
        until(opened)
        assertTrue(AppRun.describe(screen()), opened())
    }

    @Test
    fun aTrackerLinkWhoseDistanceIsNotAWholeNumberStillOpensTheTracker() {
        start("maya@example.com", "maya-pass")
        // The distance is the only difference from the link that openTracker uses.
        run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ongo://gps-tracker?distance=5.5&units=km")))
        settle()
        assertTrue(AppRun.describe(screen()), screen() is RunTrackerActivity)
    }

    @Test
    fun j45TreadmillRunTakesPickedTimeAndDistanceToTheSummaryAndServer() {
        start("maya@example.com", "maya-pass")
        openTracker()
        tap(R.id.runTrackerChooseModeTreadmill)
        tap(R.id.runTrackerTreadmillPlayButton)
        tap(R.id.runTrackerTreadmillPauseButton)
        tap(R.id.runTrackerTreadmillStopButton)
        // The distance and duration are picked after stopping, on the treadmill input screen.
        tap(R.id.runTreadmillInputDistance)
        // Major 5 and minor 25 enter 5.25 in the current unit.
        pick(R.id.distancePickerMajorSpinner to 5, R.id.distancePickerMinorSpinner to 25, done = R.id.distancePickerDone)
        tap(R.id.runTreadmillInputDuration)
        // 30 minutes and 15 seconds, which the summary shows as 30:15 and the server stores as 30
        // × 60 + 15 = 1815 s.
        pick(R.id.durationPickerMinSpinner to 30, R.id.durationPickerSecSpinner to 15, done = R.id.durationPickerDone)
        tap(R.id.runTreadmillInputSaveButton)

        // In metric, 5.25 km is 5250 m; otherwise the picked 5.25 is converted to metres with the
        // constants shown.
        val meters = if (UnitConversionUtil.measurementSystem.name == "Metric") 5250.0 else 5.25 / 0.0001893939393939394 / 3.28084
        assertTrue(AppRun.describe(screen()), AppRun.fragments(screen()).any { it is RunSummaryFragment })
        assertTrue(AppRun.describe(screen()), AppRun.texts(screen()).containsAll(listOf("30:15", UnitConversionUtil.formatDistance(meters, false))))
        val synced = serverRuns("u-maya").single()
        assertEquals("og.indoor", synced["type"])
        assertEquals(meters, (synced["runDistance"] as Number).toDouble(), 0.01)
        assertEquals(1815.0, (synced["runDuration"] as Number).toDouble(), 0.0)
    }

    private fun pick(vararg values: Pair<Int, Int>, done: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        // Sets each picker directly; the dialog reads the values only when its done button is
        // clicked.
        values.forEach { (id, value) -> dialog.findViewById<NumberPicker>(id).value = value }
        dialog.findViewById<View>(done).performClick()
        settle()
    }

    @Test
    fun j46InterruptedRunIsOfferedAtTheNextStartAndContinues() {
        start("maya@example.com", "maya-pass")
        openTracker()
        tap(R.id.runTrackerChooseModeRunning)
        tap(R.id.runTrackerPlayButton)
        // Only two fixes are fed, so the run is still in progress when it is interrupted.
        val distance = feed(fixes.take(2))
        // Removing the task and finishing every screen ends the app in the middle of the run, as a
        // swipe away would.
        service!!.get().onTaskRemoved(null)
        run.screens.forEach { it.finish() }
        settle()

        run.launch(run.launcherIntent())
        // Once the app starts again, the resume offer comes as an AlertDialog over the main
        // screen.
        until { screen() is OGActivity && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertTrue(AppRun.describe(screen()), screen() is OGActivity)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        // Accepting continues the earlier run instead of starting a new one.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { AppRun.fragments(screen()).any { it is RunTrackerMapFragment } && service != null }

        assertTrue(AppRun.describe(screen()), AppRun.fragments(screen()).any { it is RunTrackerMapFragment })
        // The distance and the two points carried across the restart show that the run continued
        // and did not start over.
        assertEquals(distance, service!!.get().runTrackerManager.runDistance, 0.01)
        assertEquals(2, service!!.get().runTrackerManager.currentSegment.size)
    }

    @Test
    fun j47PastRunOpensFromTheProfileTimelineWithTheServersFigures() {
        // This account has a past run on the server, of 1500 s and 2040 m, as the final assertions
        // expect.
        start("jon@example.com", "jon-pass")
        run.launch(run.launcherIntent())
        until { screen().findViewById<BottomNavigationView>(R.id.bottom_navigation) != null }
        // Selecting the item, as a user would, opens the profile tab; settle lets the fragment
        // load.
        screen().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.profileFragment
        settle()
        val list = screen().findViewById<RecyclerView>(R.id.profileRecyclerView)
        // The run sits below the posts: scroll down the timeline to it, once the timeline has loaded.
        var card: ProfileTimelineDataWorkoutRunViewHolder? = null
        // Scrolls one position at a time, idling 100 ms at each so the list binds the views, until
        // a run card is bound. While the list is still empty the search finds nothing, and the
        // loop tries again.
        until {
            card = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                    .filterIsInstance<ProfileTimelineDataWorkoutRunViewHolder>().firstOrNull()
            }
            card != null
        }
        // A card with zero height could not be tapped by a user, so the card must have been laid
        // out.
        assertTrue(card!!.itemView.height > 0)
        card!!.itemView.performClick()
        // Waits until the summary shows the server's distance and not just until the fragment
        // exists, since its figures arrive later.
        until { AppRun.fragments(screen()).any { it is ProfileRunSummaryFragment } && AppRun.texts(screen()).contains(UnitConversionUtil.formatDistance(2040.0, false)) }

        assertTrue(AppRun.describe(screen()), AppRun.fragments(screen()).any { it is ProfileRunSummaryFragment })
        assertTrue(AppRun.describe(screen()), AppRun.texts(screen()).containsAll(
            listOf(UnitConversionUtil.formatElapsedTime(1500.0), UnitConversionUtil.formatDistance(2040.0, false))))
    }
}
