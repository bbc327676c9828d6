/*
 * Unit test of YesNoElementFragment's answer rule, hosting the fragment alone in a bare
 * FragmentActivity with a Recorder as its callbacks. With a variable name, the answer goes to
 * saveActivity with advance=true and next is never called. Without one, nothing is saved and next
 * is called once, straight from the tap.
 */
package life.ongo.android.app.fragments.session.userInput

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import life.ongo.android.app.fragments.session.PlayerScreens.viewWithText
import life.ongo.android.app.fragments.session.PlayerScreens.waitFor
import life.ongo.android.app.fragments.session.SessionCallbacks
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime
import start.AppRun

/** One move per answer: with a variable the save moves on once the pages are evaluated, without one the tap does. */
@RunWith(RobolectricTestRunner::class)
class YesNoElementRulesTest {

    /**
     * Counts next calls and records each save as "name=value advance=flag". The saves list is
     * locked both here and in the test, because saveActivity is a suspend function.
     * getSessionViewModel throws, so a fragment that reaches for it fails the test.
     */
    private class Recorder : SessionCallbacks {
        val saves = ArrayList<String>()
        var moves = 0
        override fun getSessionViewModel(): PlaybackPositionViewModel = throw UnsupportedOperationException()
        override fun onActivityAdded(title: String?, elementType: String?, elementId: String?) {}
        override fun onActivitiesLoaded(list: List<OGActivityLog>) {}
        override fun onActivityUpdated(string: String?, string2: String?, value: Double?) {}
        override suspend fun saveActivity(string: String?, stringValue: String?, numberValue: Double?, booleanValue: Boolean?, dateValue: ZonedDateTime?, advance: Boolean) {
            synchronized(saves) { saves.add("$string=$booleanValue advance=$advance") }
        }
        override fun complete() {}
        override fun next() { moves++ }
    }

    /**
     * Each call builds a fresh activity and Recorder, so the two answers do not share state.
     * commitNow attaches the page before settle and the tap.
     */
    private fun answer(arguments: Bundle, button: String): Recorder {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val recorder = Recorder()
        val page = YesNoElementFragment().apply { this.arguments = arguments; callbacks = recorder }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        AppRun.settle()
        AppRun.click(viewWithText(activity, button))
        return recorder
    }

    @Test
    fun anAnswerMovesOnOnceThroughItsSaveOrAtOnceWithoutAVariable() {
        val saved = answer(Bundle().apply { putString("title", "Did anything hurt?"); putString("variableName", "pain") }, "Yes")
        // The save runs as a coroutine, so the test waits for it; by then the moves count from the
        // tap is final.
        waitFor { synchronized(saved.saves) { saved.saves.isNotEmpty() } }
        assertEquals(listOf("pain=true advance=true"), saved.saves)
        assertEquals(0, saved.moves)

        val unsaved = answer(Bundle().apply { putString("title", "Ready?") }, "No")
        assertEquals(emptyList<String>(), unsaved.saves)
        // Without a variable the move is immediate, so no wait is needed before checking moves.
        assertEquals(1, unsaved.moves)
    }
}
