/*
 * Robolectric job test: finishing a four-page session must show its summary with the session and
 * element titles. It must also leave one session complete with a summaryJson on the server, and
 * Done must finish the player with RESULT_OK.
 */
package life.ongo.android.app.fragments.session

import android.app.Activity
import life.ongo.android.app.fragments.session.PlayerScreens.finishSession
import life.ongo.android.app.fragments.session.PlayerScreens.viewWithText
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
import start.AppRun

/**
 * J27: a single played to its end shows its summary (title, elements), the session complete is on
 * the server, and Done closes the player with RESULT_OK for the preview that started it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionSummaryJobTest {
    private val run = AppRun()

    @After
    fun stop() {
        run.stop()
    }

    @Test
    fun finishingASessionShowsItsSummaryAndDoneClosesThePlayer() {
        val player = finishSession(run, "5e55100e-0301-4000-8000-000000000301", 4)
        // The title is awaited because it may appear after the summary's rows; the element title
        // is then checked directly.
        waitFor { AppRun.texts(player).contains("Five-minute calm") }
        assertTrue(AppRun.texts(player).contains("Guided breathing"))
        val complete = run.server.rows("sessionCompletes").single { it["user"] == "u-maya" && it["trackSession"] == "5e55100e-0301-4000-8000-000000000301" }
        // single fails if there are zero or several completes for this user and session.
        assertTrue(complete["summaryJson"] != null)

        AppRun.click(viewWithText(player, "Done"))
        // Checked right after the click, with no wait: the click alone must finish the player and
        // set its result.
        assertTrue(player.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
    }
}
