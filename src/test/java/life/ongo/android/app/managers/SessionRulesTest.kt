/*
 * Checks the session player's rules and the sync through the manager, server and component that
 * PlayerServerTest provides. Each test drives the manager or sync manager directly, then either
 * polls with waitFor until a watched value changes or asserts straight after a blocking call. The
 * sync tests write records to the server through the sync service's upload, run a full sync, and
 * read the results from the local store, so the server is the only way data reaches the local
 * store.
 */
package life.ongo.android.app.managers

import kotlinx.coroutines.runBlocking
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.sync.OGSyncMode
import life.ongo.android.app.models.api.sync.OGSyncRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the session player rests on, through the graph's own OGSessionManager against the
 * stand-in server: element conditions on track variables, progress that never moves back and is
 * offered for resume, the completed session saved, synced and read back as a summary, a sync
 * that brings down every page of a type's changes, and deletes made on another device.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRulesTest : PlayerServerTest() {

    /**
     * Maps the current visible elements (empty when none) to their ids in order, so assertions can
     * compare whole ordered lists.
     */
    private fun visibleIds() = manager.visibleElements.value.orEmpty().map { it.objectId }

    @Test
    fun aConditionOnATrackVariableShowsItsElementOnceTheAnswerIsSaved() {
        // Before any answer, six elements show and el-sf1-easy does not.
        assertEquals(listOf("el-sf1-video", "el-sf1-text", "el-sf1-squat", "el-sf1-count", "el-sf1-rest", "el-sf1-pain"), visibleIds())

        // What the yes/no page saves through the session callbacks
        runBlocking {
            // The update finishes before evaluateElements runs in the same block, so the
            // evaluation sees the new answer.
            manager.trackVariableRepository.updateInstance(context, "07ac4000-0001-4000-8000-000000000001", "pain", booleanValue = true)
            manager.evaluateElements()
        }
        // The visible list can change after evaluateElements returns, so it is polled rather than
        // asserted at once.
        waitFor { "el-sf1-easy" in visibleIds() }
        // The element that the answer reveals comes after the other six.
        assertEquals("el-sf1-easy", visibleIds().last())

        runBlocking {
            manager.trackVariableRepository.updateInstance(context, "07ac4000-0001-4000-8000-000000000001", "pain", booleanValue = false)
            manager.evaluateElements()
        }
        waitFor { "el-sf1-easy" !in visibleIds() }
    }

    @Test
    fun progressKeepsTheFurthestPageAndIsOfferedAgainForResume() {
        // Saving page 1 after page 3 must leave 3. A backward save changes nothing, so there is
        // nothing to wait for: the 200 ms sleep gives it time to land before the check.
        manager.saveSessionProgress(3)
        waitFor { manager.sessionProgress?.pageIndex == 3 }
        manager.saveSessionProgress(1)
        Thread.sleep(200)
        assertEquals(3, manager.sessionProgress?.pageIndex)

        val session = manager.session
        // Clearing the in-memory progress means the 3 asserted below must have been found by
        // checkSessionProgress.
        manager.sessionProgress = null
        val found = runBlocking { manager.checkSessionProgress(session) }
        assertTrue(found)
        assertEquals(3, manager.sessionProgress?.pageIndex)
        waitFor { manager.hasProgress.value == true }
    }

    @Test
    fun aCompletedSessionReachesTheServerAndReadsBackAsItsSummary() {
        // The returned id is used to find the server row and the summary.
        val completeId = runBlocking { manager.completeSession() }

        val stored = server.rows("sessionCompletes").firstOrNull { it["_id"] == completeId }
        assertTrue("session complete $completeId not on the server", stored != null)
        // The row may name the session under either key; whichever is present must be the first
        // session.
        assertEquals("5e55100e-0101-4000-8000-000000000101", stored!!["trackSession"] ?: stored["session"])

        val repository = component.sessionDataRepositoryProvider.get()
        val summary = runBlocking { repository.getSessionSummary(completeId) }
        assertEquals(completeId, summary?.objectId)
        // The summary lists all seven elements, el-sf1-easy included.
        assertEquals(
            listOf("el-sf1-video", "el-sf1-text", "el-sf1-squat", "el-sf1-count", "el-sf1-rest", "el-sf1-pain", "el-sf1-easy"),
            summary?.trackSessionSummary?.elements?.map { it.objectId }
        )
    }

    @Test
    fun aSyncBringsDownEveryPageOfATypesChanges() {
        // 301 sets logged on another device: the server hands them out in pages of 300
        val logs = (1..301).map { OGActivityLog.repetitions(it) }
        val sync = component.syncManagerProvider.get()
        runBlocking { sync.syncService.uploadSyncRecords(logs.map { OGSyncRecord.generateSyncRecord(it) }) }

        assertTrue(runBlocking { sync.sync(OGSyncMode.Full) })
        val dao = component.localStoreProvider.get()
        // A lookup that throws and one that returns null both count as missing. Comparing the
        // missing values as a list means a failure shows which values were lost.
        val missing = logs.filter { runCatching { runBlocking { dao.getActivityLog(it.objectId) } }.getOrNull() == null }
        assertEquals(emptyList<Double>(), missing.map { it.value })
    }

    @Test
    fun aDeleteFromAnotherDeviceRemovesThatEnrollmentAndNoOther() {
        // maya joins two more programs on another device, then leaves the first of them there
        val joined = listOf("07ac4000-0002-4000-8000-000000000002", "07ac4000-0003-4000-8000-000000000003")
            .map { track -> OGTrackEnrollment().apply { userId = OGUser.currentUserId; trackId = track } }
        val sync = component.syncManagerProvider.get()
        val dao = component.localStoreProvider.get()
        // Gives one trackId per enrollment, or null when it is absent or the lookup throws, so
        // each position matches joined.
        fun localTracks() = joined.map { runCatching { runBlocking { dao.getTrackEnrollment(it.objectId) } }.getOrNull()?.trackId }

        runBlocking { sync.syncService.uploadSyncRecords(joined.map { OGSyncRecord.generateSyncRecord(it) }) }
        assertTrue(runBlocking { sync.sync(OGSyncMode.Full) })
        assertEquals(joined.map { it.trackId }, localTracks())

        // Only the first enrollment gets a delete record; the expected [null, second] shows that
        // the other survives.
        runBlocking { sync.syncService.uploadSyncRecords(listOf(OGSyncRecord.generateSyncRecord(joined[0], OGSyncRecord.CHANGE_TYPE_DELETE))) }
        assertTrue(runBlocking { sync.sync(OGSyncMode.Full) })
        assertEquals(listOf(null, joined[1].trackId), localTracks())
    }

    @Test
    fun aRunDeletedOnAnotherDeviceIsDeletedHere() {
        // A distance of 5000 makes the run's arrival readable after the sync as 5000.0.
        val run = OGRunWorkoutData().apply { type = OGRunWorkoutData.outdoorType; runDistance = 5000.0 }
        val sync = component.syncManagerProvider.get()
        val dao = component.localStoreProvider.get()
        fun localRun() = runCatching { runBlocking { dao.getRunWorkoutData(run.objectId) } }.getOrNull()

        runBlocking { sync.syncService.uploadSyncRecords(listOf(OGSyncRecord.generateSyncRecord(run))) }
        assertTrue(runBlocking { sync.sync(OGSyncMode.Full) })
        assertEquals(5000.0, localRun()?.runDistance)

        runBlocking { sync.syncService.uploadSyncRecords(listOf(OGSyncRecord.generateSyncRecord(run, OGSyncRecord.CHANGE_TYPE_DELETE))) }
        assertTrue(runBlocking { sync.sync(OGSyncMode.Full) })
        // Once the delete record has synced, the lookup yields null.
        assertEquals(null, localRun())
    }
}
