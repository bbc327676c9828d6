/*
 * Robolectric job test on a finished session's summary for a second test user. It types a note on
 * the notes screen, then enters a body weight and a waist through the measurements section. Each
 * entry is checked against the measurement rows the server stored for that session complete. The
 * weight's expected kilograms depend on which unit system the input dialog opens in, read from its
 * switch. The waist is forced into inches and must arrive in metres with units "m". Every step
 * waits on the server or the screen, because saves and navigation finish asynchronously.
 */
package life.ongo.android.app.fragments.session

import android.widget.EditText
import life.ongo.android.app.fragments.session.PlayerScreens.finishSession
import life.ongo.android.app.fragments.session.PlayerScreens.find
import life.ongo.android.app.fragments.session.PlayerScreens.tapRow
import life.ongo.android.app.fragments.session.PlayerScreens.viewWithText
import life.ongo.android.app.fragments.session.PlayerScreens.waitFor
import life.ongo.android.app.fragments.session.summary.MeasurementsInputFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.AppRun

/**
 * J28: on a finished session's summary, the note typed on the notes screen is stored on the server
 * as the session's journal note, and a body weight entered through the measurements section (shown
 * in the coaching community, nora's) as the session's measurement, and a waist entered in inches in
 * the metres that the app computes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionNotesJobTest {
    private val run = AppRun()

    @After
    fun stop() {
        run.stop()
    }

    @Test
    fun aNoteAndABodyMeasurementEnteredOnTheSummaryReachTheServer() {
        val player = finishSession(run, "5e55100e-0301-4000-8000-000000000301", 4, "nora@example.com")
        tapRow(player, "Add a note about this session")
        // Assumes the notes screen has a single shown EditText: find returns the first one in the
        // window, and the cast fails if there is none.
        val input = find(player.window.decorView) { it is EditText && it.isShown } as EditText
        input.setText("Calm and steady")
        AppRun.click(viewWithText(player, "Save"))

        // Looked up without waiting; single fails unless there is exactly one session complete for
        // this user and session.
        val completeId = run.server.rows("sessionCompletes").single { it["user"] == "u-nora" && it["trackSession"] == "5e55100e-0301-4000-8000-000000000301" }["_id"]
        waitFor { run.server.rows("measurements").any { it["type"] == "journal.note" && it["sessionComplete"] == completeId } }
        // Using single after the wait also checks that the save produced one note, not duplicates.
        val note = run.server.rows("measurements").single { it["type"] == "journal.note" && it["sessionComplete"] == completeId }
        assertTrue(note.toString().contains("Calm and steady"))
        // Back on the summary
        waitFor { AppRun.fragments(player).any { it is SessionCompleteV2Fragment } }

        tapRow(player, "Add your body measurements")
        waitFor { AppRun.texts(player).contains("Body weight") }
        tapRow(player, "Body weight")
        val dialog = AppRun.fragments(player).filterIsInstance<MeasurementsInputFragment>().single()
        waitFor { dialog.binding.buttonPrimary.isShown }
        dialog.binding.editText.setText("150")
        // The switch shows the unit system: checked is pounds
        val kg = if (dialog.binding.switchNotification.isChecked) 150 * 0.4535924 else 150.0
        AppRun.click(dialog.binding.buttonPrimary)
        waitFor { run.server.rows("measurements").any { it["type"] == "measurement.body.weight" && it["sessionComplete"] == completeId } }
        val weight = run.server.rows("measurements").single { it["type"] == "measurement.body.weight" && it["sessionComplete"] == completeId }
        // The 0.01 tolerance absorbs rounding in the conversion.
        assertEquals(kg, (weight["value"] as Number).toDouble(), 0.01)
        // A waist entered in inches reaches the server in metres, the unit its type names
        waitFor { AppRun.texts(player).contains("150") }
        tapRow(player, "Waist")
        val waist = AppRun.fragments(player).filterIsInstance<MeasurementsInputFragment>().single()
        waitFor { waist.binding.buttonPrimary.isShown }
        // Clicks only when the switch is unchecked, leaving it checked, which the weight step
        // reads as pounds; so 31.5 is taken as inches.
        if (!waist.binding.switchNotification.isChecked) AppRun.click(waist.binding.switchNotification)
        waist.binding.editText.setText("31.5")
        AppRun.click(waist.binding.buttonPrimary)
        waitFor { run.server.rows("measurements").any { it["type"] == "measurement.body.circumference.waist" && it["sessionComplete"] == completeId } }
        val inMetres = run.server.rows("measurements").single { it["type"] == "measurement.body.circumference.waist" && it["sessionComplete"] == completeId }
        // 31.5 in is about 0.8001 m. The factor is the Float 0.0254f widened to Double, so with a
        // 1e-9 tolerance the stored value must match that float-based product.
        assertEquals(31.5 * 0.0254f, (inMetres["value"] as Number).toDouble(), 1e-9)
        assertEquals("m", inMetres["units"])
        // Back on the summary, the section shows the weight in the user's units
        player.onBackPressedDispatcher.onBackPressed()
        // Both conditions must hold: the summary fragment is back and still shows the weight's
        // 150.
        waitFor { AppRun.fragments(player).any { it is SessionCompleteV2Fragment } && AppRun.texts(player).contains("150") }
    }
}
