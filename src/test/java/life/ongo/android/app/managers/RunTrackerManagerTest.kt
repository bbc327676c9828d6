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
 * The run tracker's state machine and its distance, autosave and spoken-cue rules, on a manager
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
        manager.timer?.cancel()
        AppRun.awaitCalls()
        server.stop()
    }

    private fun resume() {
        manager.resume()
        manager.timer?.cancel()
    }

    private fun fix(lat: Double, lng: Double, altitude: Double, seconds: Long) = Location("gps").apply {
        latitude = lat
        longitude = lng
        this.altitude = altitude
        time = 1_700_000_000_000L + seconds * 1000
    }

    private fun feed(location: Location) = manager.onLocationResult(LocationResult.create(listOf(location)))

    private fun rows(sql: String): List<List<String?>> =
        component.databaseProvider.get().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }

    private fun waitFor(sql: String, count: Int): List<List<String?>> {
        repeat(100) {
            val found = rows(sql)
            if (found.size >= count) return found
            Thread.sleep(50)
        }
        return rows(sql)
    }

    @Test
    fun outdoorRunCountsDistanceOnlyWhileRunningAndIsSavedWithItsRoute() {
        val points = listOf(fix(45.0, 7.0, 200.0, 0), fix(45.001, 7.0, 202.0, 30), fix(45.002, 7.0, 205.0, 60))
        val second = listOf(fix(45.01, 7.01, 203.0, 200), fix(45.011, 7.01, 204.0, 230))
        manager.setRunType(RunTrackerRunType.Running)

        feed(fix(44.0, 6.0, 0.0, -10))
        assertEquals(RunTrackerState.Idle, manager.state)
        assertEquals(0, manager.currentSegment.size)
        resume()
        points.forEach(::feed)
        manager.pause()
        assertEquals(RunTrackerState.Paused, manager.state)
        assertEquals(listOf(3), manager.segments.map { it.size })
        feed(fix(46.0, 8.0, 0.0, 100))
        resume()
        second.forEach(::feed)
        manager.pause()
        manager.elapsedSeconds = 600.0
        manager.stop()

        val expected = points[0].distanceTo(points[1]) + points[1].distanceTo(points[2]) + second[0].distanceTo(second[1])
        assertEquals(RunTrackerState.Complete, manager.state)
        assertEquals(expected.toDouble(), manager.runDistance, 0.01)
        val run = waitFor("SELECT objectId, type, runDistance, runDuration FROM OGRunWorkoutData", 1).single()
        assertEquals("og.outdoor", run[1])
        assertEquals(expected.toDouble(), run[2]!!.toDouble(), 0.01)
        assertEquals(600.0, run[3]!!.toDouble(), 0.0)
        assertEquals(listOf(listOf("0", "3"), listOf("1", "2")),
            waitFor("SELECT seg, COUNT(*) FROM OGLocationDataPoint GROUP BY seg ORDER BY seg", 2))
        assertEquals(listOf(listOf("data-workout-run", run[0])),
            waitFor("SELECT objType, objRef FROM OGSyncRecord WHERE objType = 'data-workout-run'", 1))
    }

    @Test
    fun treadmillDropsTheOpenSegmentAndAutosaveIsReadBackOrDiscarded() {
        manager.setRunType(RunTrackerRunType.Running)
        resume()
        feed(fix(45.0, 7.0, 200.0, 0))
        feed(fix(45.001, 7.0, 200.0, 30))
        manager.setRunType(RunTrackerRunType.Treadmill)
        assertEquals(0, manager.currentSegment.size)

        manager.elapsedSeconds = 16.0
        manager.updateStatus()
        val fileUtil = component.fileStoreProvider.get()
        val saved = fileUtil.createEncryptedFile(OGFolder.RUN_TRACKER, "runTrackerSavedWorkout")!!.use {
            Json.decodeFromString<RunTrackerPresenter>(it.readBytes().toString(Charsets.UTF_8))
        }
        assertEquals(RunTrackerState.Running, saved.runTrackerState)
        assertEquals(RunTrackerRunType.Treadmill, saved.runType)
        assertEquals(16.0, saved.secondsElapsed, 0.0)

        manager.stopRun(false)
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
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit().putFloat("audioCueInterval", 1f).commit()

        manager.runDistance = 1234.0
        manager.elapsedSeconds = 370.0
        manager.updateStatus()
        assertEquals("Distance: 1.23 kilometers. Last kilometer pace: 4 minutes, and 59 seconds. per kilometer",
            shadowOf(tts).lastSpokenText)
        assertEquals(1f, manager.accumulatedDistance)

        shadowOf(tts).clearLastSpokenText()
        manager.runDistance = 1900.0
        manager.updateStatus()
        assertNull(shadowOf(tts).lastSpokenText)
        assertEquals("1 hour, 2 minutes, and 30 seconds", manager.formatDuration("1:02:30"))
        assertEquals("1 minute", manager.formatDuration("1:00"))
    }
}
