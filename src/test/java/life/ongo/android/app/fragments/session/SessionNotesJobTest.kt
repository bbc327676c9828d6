package life.ongo.android.app.fragments.session

import android.widget.EditText
import life.ongo.android.app.fragments.session.PlayerScreens.finishSession
import life.ongo.android.app.fragments.session.PlayerScreens.find
import life.ongo.android.app.fragments.session.PlayerScreens.tapRow
import life.ongo.android.app.fragments.session.PlayerScreens.viewWithText
import life.ongo.android.app.fragments.session.PlayerScreens.waitFor
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.AppRun

/**
 * J28: on a finished session's summary, the note typed on the notes screen is stored on the server
 * as the session's journal note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionNotesJobTest {
    private val run = AppRun()

    @After
    fun stop() {
        AuthUtil.token = null
        AuthUtil.userId = null
        run.stop()
    }

    @Test
    fun aNoteTypedOnTheSummaryReachesTheServer() {
        val player = finishSession(run, "ses-calm-1", 4)
        tapRow(player, "Add a note about this session")
        val input = find(player.window.decorView) { it is EditText && it.isShown } as EditText
        input.setText("Calm and steady")
        viewWithText(player, "Save").performClick()

        val completeId = run.server.rows("sessionCompletes").single { it["user"] == "u-maya" && it["trackSession"] == "ses-calm-1" }["_id"]
        waitFor { run.server.rows("measurements").any { it["type"] == "journal.note" && it["sessionComplete"] == completeId } }
        val note = run.server.rows("measurements").single { it["type"] == "journal.note" && it["sessionComplete"] == completeId }
        assertTrue(note.toString().contains("Calm and steady"))
        // Back on the summary
        waitFor { AppRun.fragments(player).any { it is SessionCompleteV2Fragment } }
    }
}
