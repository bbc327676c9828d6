/*
 * Robolectric tests of RunTrackerManager, built from the app's dependency graph with a fused
 * location client, against a local BackendServer. One test feeds two GPS fixes, switches to
 * treadmill and checks that the open segment is dropped. It then reads the encrypted autosave back
 * and checks that stopping without saving deletes it and resets the manager. The other test
 * installs a TextToSpeech into TextToSpeechHelper and checks that crossing a one-kilometre cue
 * interval speaks the distance and pace once. It also checks that formatDuration spells times out
 * in words.
 */
package life.ongo.android.app.managers

import android.app.Application
import android.content.Context
import android.location.Location
import android.speech.tts.TextToSpeech
import app.di.AppComponent
import backend.BackendServer
import com.jakewharton.threetenabp.AndroidThreeTen
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import keystore.AndroidKeyStoreStandIn
import kotlinx.serialization.json.Json
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.utils.TextToSpeechHelper
import life.ongo.android.app.utils.UnitConversionUtil
import life.ongo.android.app.utils.UnitMeasurementSystem
import life.ongo.android.app.utils.file.OGFolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun

/**
 * The run tracker's treadmill, autosave and spoken-cue rules, on a manager
 * built from the app's graph as OGRunTrackerService builds it. The once-a-second clock is stopped
 * after each resume so the test sets the elapsed time itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunTrackerManagerTest {
    private val server = BackendServer()
    private lateinit var component: AppComponent
    private lateinit var manager: RunTrackerManager

    @Before
    fun buildManager() {
        AndroidKeyStoreStandIn.install()
        val context: Context = RuntimeEnvironment.getApplication()
        // First, as OGApplication.onCreate does: zone rules from the app's TZDB asset, so later
        // tests in this JVM that start OGApplication find them installed. (If an earlier test read
        // zones without it, the default rules stay and init refuses; nothing else changes.)
        runCatching { AndroidThreeTen.init(context) }
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.start(0)).commit()
        OGApplication.appContext = context
        OGApplication.initComponent()
        component = OGApplication.getComponent() as AppComponent
        // Fixed to Metric so the spoken cue is in kilometres, whatever an earlier test left on
        // this static.
        UnitConversionUtil.measurementSystem = UnitMeasurementSystem.Metric
        manager = RunTrackerManager(
            context,
            LocationServices.getFusedLocationProviderClient(context),
            component.runWorkoutDataRepository(),
            component.syncManagerProvider.get(),
            component.preferencesProvider.get(),
            component.fileStoreProvider.get(),
            component.configProvider.get()
        )
    }

    @After
    fun stop() {
        // timer is null until a resume; cancelling it stops the once-a-second tick from outliving
        // the test.
        manager.timer?.cancel()
        AppRun.awaitCalls()
        server.stop()
    }

    private fun resume() {
        manager.resume()
        // resume starts the clock; cancelling it at once leaves elapsedSeconds under the test's
        // control.
        manager.timer?.cancel()
    }

    private fun fix(lat: Double, lng: Double, altitude: Double, seconds: Long) = Location("gps").apply {
        latitude = lat
        longitude = lng
        this.altitude = altitude
        // Fix times are a fixed base plus the given seconds, so two fixes given 0 and 30 are 30 s
        // apart for the manager.
        time = 1_700_000_000_000L + seconds * 1000
    }

    private fun feed(location: Location) = manager.onLocationResult(LocationResult.create(listOf(location)))

    @Test
    fun treadmillDropsTheOpenSegmentAndAutosaveIsReadBackOrDiscarded() {
        manager.setRunType(RunTrackerRunType.Running)
        resume()
        feed(fix(45.0, 7.0, 200.0, 0))
        // 0.001 degrees of latitude is about 111 m north, at the same altitude.
        feed(fix(45.001, 7.0, 200.0, 30))
        manager.setRunType(RunTrackerRunType.Treadmill)
        // Switching to treadmill discards the points gathered so far.
        assertEquals(0, manager.currentSegment.size)

        manager.elapsedSeconds = 16.0
        // updateStatus writes the autosave, which is read back through the same encrypted file
        // store and decoded as JSON.
        manager.updateStatus()
        val fileUtil = component.fileStoreProvider.get()
        val saved = fileUtil.createEncryptedFile(OGFolder.RUN_TRACKER, "runTrackerSavedWorkout")!!.use {
            Json.decodeFromString<RunTrackerPresenter>(it.readBytes().toString(Charsets.UTF_8))
        }
        assertEquals(RunTrackerState.Running, saved.runTrackerState)
        assertEquals(RunTrackerRunType.Treadmill, saved.runType)
        assertEquals(16.0, saved.secondsElapsed, 0.0)

        manager.stopRun(false)
        // After stopRun(false) the autosave is gone, so createEncryptedFile returns null; the
        // manager is back to Idle with the clock at zero.
        assertNull(fileUtil.createEncryptedFile(OGFolder.RUN_TRACKER, "runTrackerSavedWorkout"))
        assertEquals(RunTrackerState.Idle, manager.state)
        assertEquals(0.0, manager.elapsedSeconds, 0.0)
    }

    @Test
    fun eachDistanceMilestoneIsSpokenOnceWithThePace() {
        val context: Context = RuntimeEnvironment.getApplication()
        val tts = TextToSpeech(context) {}
        TextToSpeechHelper.tts = tts
        TextToSpeechHelper.ready = true
        // An interval of 1 means one cue per whole kilometre, under the metric system set in
        // setup.
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit().putFloat("audioCueInterval", 1f).commit()

        manager.runDistance = 1234.0
        manager.elapsedSeconds = 370.0
        manager.updateStatus()
        // 1234 m is spoken as 1.23 km. The pace matches 370 s over 1.234 km, about 299.8 s per km,
        // spoken as 4 minutes and 59 seconds.
        assertEquals("Distance: 1.23 kilometers. Last kilometer pace: 4 minutes, and 59 seconds. per kilometer",
            shadowOf(tts).lastSpokenText)
        // accumulatedDistance holds the last cued milestone, 1 km, so the next cue waits for 2 km.
        assertEquals(1f, manager.accumulatedDistance)

        shadowOf(tts).clearLastSpokenText()
        manager.runDistance = 1900.0
        manager.updateStatus()
        // 1900 m has not reached the 2 km milestone, so nothing new is spoken.
        assertNull(shadowOf(tts).lastSpokenText)
        // formatDuration takes h:mm:ss or m:ss and leaves out zero parts, so "1:00" becomes just 1
        // minute.
        assertEquals("1 hour, 2 minutes, and 30 seconds", manager.formatDuration("1:02:30"))
        assertEquals("1 minute", manager.formatDuration("1:00"))
    }
}
