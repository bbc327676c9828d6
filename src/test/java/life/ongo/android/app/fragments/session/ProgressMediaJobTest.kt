/*
 * Robolectric job test: after a four-page session is finished, three photos are added on the
 * summary through the library picker. Each photo must appear on the server as a progress-media
 * measurement tied to that session complete and backed by a non-empty resource file. The picker is
 * answered by hand: the test takes the ACTION_GET_CONTENT request the app started, writes a small
 * PNG under the app's files directory and returns its FileProvider content uri as the result.
 */
package life.ongo.android.app.fragments.session

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.File
import life.ongo.android.app.fragments.session.PlayerScreens.finishSession
import life.ongo.android.app.fragments.session.PlayerScreens.forgetFileProviderRoots
import life.ongo.android.app.fragments.session.PlayerScreens.tapRow
import life.ongo.android.app.fragments.session.PlayerScreens.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.AppRun

/**
 * J29: on a finished session's summary, photos chosen from the library (the first from the empty
 * section, more from its "+") go through the signed-URL upload to the server's resource files and
 * are recorded as the session's progress media.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProgressMediaJobTest {
    private val run = AppRun()

    @After
    fun stop() {
        run.stop()
    }

    /**
     * Taps a row of the most recent AlertDialog, which must still be showing. Settle lets the
     * click's handling run before the next dialog is read.
     */
    private fun chooseItem(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.listView.performItemClick(null, index, index.toLong())
        AppRun.settle()
    }

    @Test
    fun photosFromTheLibraryAreUploadedAsProgressMedia() {
        // Runs before the session starts, so getUriForFile below resolves against this run's files
        // directory.
        forgetFileProviderRoots()
        val player = finishSession(run, "5e55100e-0301-4000-8000-000000000301", 4)
        val completeId = run.server.rows("sessionCompletes").single { it["user"] == "u-maya" && it["trackSession"] == "5e55100e-0301-4000-8000-000000000301" }["_id"]
        // Re-queried on every call, so waitFor sees rows as the uploads arrive.
        fun progressMedia() = run.server.rows("measurements").filter { it["type"] == "journal.media.progress" && it["sessionComplete"] == completeId }
        // The first from the empty section's row, a second and a third from its "+"
        for (count in 1..3) {
            // Only the first photo goes through the empty section's row; after that the add button
            // is used, so the loop relies on the section changing once the first upload lands.
            if (count == 1) tapRow(player, "Add a photo or video") else AppRun.click(player.findViewById(R.id.sessionSummaryMediaAddButton))
            chooseItem(1) // Choose from library
            chooseItem(0) // Photo

            // The library answers with a picture it shares through a content uri
            val started = shadowOf(player).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            // Each pass writes a distinct 128-byte file, picked1.png to picked3.png, so every
            // upload has content.
            val picture = File(player.filesDir, "images/picked$count.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(128) { 9 }) }
            val uri = FileProvider.getUriForFile(player, player.getString(R.string.fileprovider), picture)
            shadowOf(player).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
            // The expected count rises by one per pass, so the wait ends only when this pass's
            // photo is recorded, not an earlier one.
            waitFor { progressMedia().size == count }
        }
        for (media in progressMedia()) {
            val file = run.server.rows("resourceFiles").single { it["_id"] == media["refId"] }
            assertTrue(file.toString(), file["size"].toString().toDouble() > 0)
        }
    }
}
