package life.ongo.android.app.managers

import android.net.Uri
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.adapters.session_summary.EmptySummaryPresenter
import life.ongo.android.app.adapters.session_summary.MediaOptionsActivityResultHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the summary screens do with a finished session, through the graph's SessionSummaryViewModel
 * against the stand-in server: the summary loads, a note and a measurement are stored, and a
 * progress photo goes through the FileProvider and the signed-URL upload and can be deleted again.
 */
@RunWith(RobolectricTestRunner::class)
class SessionSummaryRulesTest : PlayerServerTest() {

    private fun rowsOf(type: String, completeId: String) =
        server.rows("measurements").filter { it["type"] == type && it["sessionComplete"] == completeId }

    @Test
    fun notesMeasurementsAndProgressMediaReachTheServer() {
        val completeId = runBlocking { manager.completeSession() }
        val viewModel = component.sessionSummaryProvider.get()
        viewModel.loadSessionSummary(completeId, false)
        waitFor { viewModel.presenterState.value != null }
        val presenter = viewModel.presenterState.value!!
        assertTrue(presenter !== EmptySummaryPresenter.EMPTY)
        assertEquals("5e55100e-0101-4000-8000-000000000101", presenter.session?.sessionId)

        viewModel.setNotesForCurrentSummary("Felt strong")
        waitFor { rowsOf("journal.note", completeId).isNotEmpty() }
        waitFor { viewModel.presenterState.value?.healthData != null }
        viewModel.setNotesForCurrentSummary("Felt strong, knees fine")
        waitFor { rowsOf("journal.note", completeId).singleOrNull()?.let { "knees" in it.toString() } == true }

        val weight = presenter.measurementTypes.orEmpty().first { it.identifier == "measurement.body.weight" }
        viewModel.createMeasurementData(weight, 70.5)
        waitFor { rowsOf("measurement.body.weight", completeId).isNotEmpty() }
        assertEquals(70.5, (rowsOf("measurement.body.weight", completeId).single()["value"] as Number).toDouble(), 0.001)

        // The camera result: a FileProvider uri the camera wrote into, then the upload
        life.ongo.android.app.fragments.session.PlayerScreens.forgetFileProviderRoots()
        val helper = MediaOptionsActivityResultHelper(context, viewModel)
        val uri: Uri = helper.createTempUri("images", ".png")
        context.contentResolver.openOutputStream(uri)!!.use { it.write(ByteArray(64) { 7 }) }
        // The measurement's reload (null while loading) has shown the summary again: with none shown, no media is added
        waitFor { viewModel.presenterState.value?.measurementsData.orEmpty().any { it.type == "measurement.body.weight" } }
        viewModel.errorState.value = uri
        helper.takePictureCallback()(true)
        waitFor { rowsOf("journal.media.progress", completeId).isNotEmpty() }
        val media = rowsOf("journal.media.progress", completeId).single()
        assertNotNull(server.rows("resourceFiles").firstOrNull { it["_id"] == media["refId"] })

        waitFor { viewModel.presenterState.value?.healthDataList.orEmpty().isNotEmpty() }
        viewModel.deleteProgressMedia(media["_id"] as String)
        waitFor { rowsOf("journal.media.progress", completeId).isEmpty() }
    }
}
