package life.ongo.android.app.room

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import app.sync.model.SessionEntry
import com.jakewharton.threetenabp.AndroidThreeTen
import com.google.android.gms.measurement.internal.q6_2
import dagger.internal.InstanceFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.downloads.SessionDownload
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGCoordinate
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.local.session.OGCompactSessionElement
import life.ongo.android.app.models.local.session.OGSessionProgress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime

/**
 * The database as the app's DI builds it (q6_2), one round trip per DAO family.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OGDatabaseTest {
    init {
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(RuntimeEnvironment.getApplication()) }
    }
    private var db = open()

    private fun open() = q6_2(Any(), InstanceFactory.create(RuntimeEnvironment.getApplication())).get() as OGDatabase

    @After
    fun close() = db.close()

    private fun <T> LiveData<T>.await(): T {
        val values = ArrayList<T>()
        val observer = Observer<T> { values.add(it) }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 5000
        while (values.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        return values.last()
    }

    @Test
    fun schemaOfCreatedTablesPassesValidation() {
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        db.close()
        // Without its identity row Room validates the file as a pre-packaged database.
        db = open()
        db.openHelper.writableDatabase
        db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        db.openHelper.writableDatabase.execSQL("ALTER TABLE OGUser ADD COLUMN extra TEXT")
        db.close()
        db = open()
        try {
            db.openHelper.writableDatabase
            fail("a table that differs from the schema must be refused")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("OGUser"))
        }
    }

    @Test
    fun sessionDownloadsRoundTrip() = runBlocking {
        val dao = db.downloadDao()
        val old = ZonedDateTime.parse("2024-01-01T10:00:00Z")
        dao.insertDownload(SessionDownload("s1", true, null, "One", SessionDownloadState.QUEUED, 0.0, null, old))
        dao.insertDownload(SessionDownload("s2", false, "c", "Two", SessionDownloadState.COMPLETE, 1.0, 42L, old.plusDays(1)))
        dao.updateDownload(dao.getDownloadBySessionIdOnce("s1")!!.copy(state = SessionDownloadState.COMPLETE, progress = 1.0))

        val complete = dao.getDownloadsByStateOnce(SessionDownloadState.COMPLETE)
        assertEquals(listOf("s2", "s1"), complete.map { it.sessionId })
        assertEquals(old.toInstant(), complete[1].downloadDate.toInstant())
        assertEquals(42L, complete[0].sessionFileSize)
        assertEquals(listOf("s2", "s1"), dao.getDownloadsByState(SessionDownloadState.COMPLETE).await().map { it.sessionId })
        assertEquals("One", dao.getDownloadBySessionId("s1").await()!!.title)
        assertEquals(listOf("s2", "s1"), LivePagedListBuilder(dao.observeAllDownloads(), 25).build().await().map { it.sessionId })

        dao.deleteDownload(complete[0])
        assertNull(dao.getDownloadBySessionIdOnce("s2"))
    }

    @Test
    fun syncRecordsUsersAndEnrollmentsRoundTrip() = runBlocking {
        val dao = db.historyDao()
        val record = OGSyncRecord().apply { ownerId = "u1"; objType = "TrackEnrollment"; objRef = "e1"; change = "create"; recordDate = ZonedDateTime.now() }
        dao.deleteSyncRecord(record)
        assertEquals(listOf("e1"), dao.getAllSyncRecords().map { it.objRef })
        dao.updateSyncRecord(record)
        assertTrue(dao.getAllSyncRecords().isEmpty())

        val user = OGUser().apply { objectId = "u1"; email = "a@b.c"; firstName = "Ann"; bioWeight = 61.5; isPrivate = true }
        dao.updateUser(user)
        val stored = dao.deleteByObjectId("u1")!!
        assertEquals("Ann", stored.firstName)
        assertEquals(61.5, stored.bioWeight!!, 0.0)
        assertEquals(true, stored.isPrivate)
        user.firstName = "Anna"
        dao.updateUser(user)
        assertEquals("Anna", dao.getUser("u1")!!.firstName)
        dao.saveUser(user)
        assertNull(dao.getUser("u1"))

        val enrollment = OGTrackEnrollment().apply { userId = "u1"; trackId = "t1" }
        dao.updateTrackEnrollment(enrollment)
        assertEquals(enrollment.objectId, dao.getTrackEnrollmentBy("u1", "t1")!!.objectId)
        assertEquals("t1", dao.getTrackEnrollment(enrollment.objectId).trackId)
        dao.insertTrackEnrollment(enrollment)
        assertNull(dao.getTrackEnrollmentBy("u1", "t1"))
    }

    @Test
    fun runWorkoutWithItsLocationsRoundTrip() = runBlocking {
        val points = listOf(OGLocationDataPoint(0, 52.5, 13.4, 34.0), OGLocationDataPoint(1, 52.6, 13.5, 35.0))
        val run = OGRunWorkoutData().apply {
            owner = "u1"; runDistance = 1200.0; tags = listOf("easy", "a,b")
            startLatLng = OGCoordinate(listOf(52.5, 13.4)); locationIds = points.map { it.objectId }
        }
        points.forEach { db.cacheDao().insert(it) }
        db.trackDao().insert(run)

        val dao = db.historyDao()
        val stored = dao.getRunWorkoutData(run.objectId)
        assertEquals(listOf("easy", "a,b"), stored.tags)
        assertEquals(listOf(52.5, 13.4), stored.startLatLng!!.coordinates)
        assertNull(stored.stopLatLng)
        assertEquals(1200.0, stored.runDistance!!, 0.0)
        assertEquals(listOf(52.6), stored.locationIds!!.drop(1).map { dao.getLocationDataPoint(it).lat })
        assertEquals(run.objectId, dao.getAllRunWorkoutData().single().objectId)
    }

    @Test
    fun sessionProgressCompletionsAndLogsRoundTrip() = runBlocking {
        val dao = db.playlistDao()
        val progress = OGSessionProgress().apply { user = "u1"; sessionId = "s1"; pageIndex = 3 }
        dao.updateProgress(progress)
        dao.saveCompactElement(OGCompactSessionElement().apply { sessionProgressId = progress.objectId; elementId = "e1"; data = "{}" })
        val found = dao.findSessionProgress("u1", "s1").single()
        assertEquals(3, found.sessionProgress.pageIndex)
        assertEquals(listOf("e1"), found.elements.map { it.elementId })
        assertEquals(1, dao.getSessionProgress(progress.objectId).size)
        // Deleting the progress cascades to its elements.
        dao.deleteProgress(progress)
        assertTrue(dao.findSessionProgress("u1", "s1").isEmpty())
        assertEquals(0L, db.openHelper.readableDatabase.query("SELECT * FROM OGCompactSessionElement").use { it.count.toLong() })

        val complete = OGSessionComplete().apply { userId = "u1"; sessionId = "s1"; trackId = "t1"; elapsedTime = 90.0 }
        dao.saveCompleteSession(complete)
        assertEquals(listOf("s1"), dao.getCompletedSessions("t1").map { it.sessionId })
        assertEquals(90.0, dao.getPendingSessions(complete.objectId).single().elapsedTime!!, 0.0)
        assertEquals(1, dao.findCompleteSessions("u1", "t1").size)

        dao.insertActivityLogs(listOf(OGActivityLog().apply { activityId = "a1"; value = 20.0; units = "kg" }))
        assertEquals("kg", dao.activityHistory("a1").single().units)
        dao.saveSyncItems(listOf(SessionEntry().apply { owner = "u1"; value = 7.0; tags = listOf("x") }))
        assertEquals(1L, db.openHelper.readableDatabase.query("SELECT * FROM OGDataSample").use { it.count.toLong() })
    }

    @Test
    fun trackVariablesRoundTrip() = runBlocking {
        val dao = db.queueDao()
        dao.saveTrackVariables(listOf(OGTrackVariable().apply { owner = "u1"; track = "t1"; name = "weight"; type = "number" }))
        val variable = dao.getTrackVariable("weight", "t1")!!
        val instance = OGTrackVariableInstance().apply { owner = "u1"; this.variable = variable.objectId; numberValue = 80.0 }
        dao.saveVariableInstances(listOf(instance))
        instance.numberValue = 82.5
        dao.updateVariableInstance(instance)
        assertEquals(82.5, dao.getTrackVariableInstance("u1", variable.objectId)!!.numberValue!!, 0.0)
        assertNull(dao.getTrackVariable("weight", "other"))
    }
}
