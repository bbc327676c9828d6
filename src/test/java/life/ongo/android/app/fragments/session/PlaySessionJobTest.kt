/*
 * Drives the session player end to end under Robolectric through the AppRun and PlayerScreens
 * helpers. Each test opens a session's player and waits until the pager adapter reports that
 * session's page count. It then moves forward one page at a time with non-animated setCurrentItem
 * calls, each taken only after isUserInputEnabled turns true and followed by AppRun.settle. The
 * first test records each page's class name, checks the order, and then reads the completion row
 * from the server. The other tests advance the main looper's clock to watch timers, a media player
 * and a link intent.
 */
package life.ongo.android.app.fragments.session

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.databinding.DataBindingUtil
import app.databinding.SessionAudioBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.Player
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.fragments.session.activity.ActivityElementInfoFragment
import life.ongo.android.app.fragments.session.activity.CountdownElementFragment
import life.ongo.android.app.fragments.session.activity.CounterElementFragment
import life.ongo.android.app.fragments.session.activity.StopwatchElementFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.session.info.AudioElementFragment
import life.ongo.android.app.fragments.session.info.LinkElementFragment
import life.ongo.android.app.fragments.session.info.TextElementFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import life.ongo.android.app.fragments.session.PlayerScreens.page
import life.ongo.android.app.fragments.session.PlayerScreens.startSession
import life.ongo.android.app.fragments.session.PlayerScreens.viewWithText
import life.ongo.android.app.fragments.session.PlayerScreens.waitFor
import start.AppRun

/**
 * J26: from a session preview, Start opens the player; its pages follow the session's elements (the
 * page conditioned on a "yes" shows only once "Yes" is answered), an activity's info sheet shows its
 * history, the counter counts, the yes/no page moves on by itself, and the completion page saves
 * the session on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlaySessionJobTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own AppRun, which stop ends
     * afterwards.
     */
    private val run = AppRun()

    @After
    fun stop() {
        run.stop()
    }

    @Test
    fun startPlaysThePagesAndCompletesTheSession() {
        val player = startSession(run, "5e55100e-0101-4000-8000-000000000101")
        assertTrue(player is SessionActivity)

        val fragment = AppRun.fragments(player).filterIsInstance<SessionFragment>().single()
        val pager = fragment.viewPager
        // Seven is this session's page count, which the seven names expected after the loop rely
        // on.
        waitFor { (pager.adapter?.itemCount ?: 0) == 7 }

        val pages = ArrayList<String>()
        // The ten-name cap guards against looping forever if the pager never advances; the list
        // assertion after the loop then fails.
        while (pager.currentItem < pager.adapter!!.itemCount - 1 && pages.size < 10) {
            val current = page(fragment)
            pages.add(current.javaClass.simpleName)
            if (current is YesNoElementFragment) {
                // The answer is saved to its track variable and the page moves on by itself, to the
                // page conditioned on "pain == true" that "Yes" shows, before the summary
                AppRun.click(viewWithText(player, "Yes"))
                waitFor { page(fragment) !is YesNoElementFragment }
                // The summary must not appear yet, because the conditioned page comes between the
                // yes/no page and completion.
                assertFalse(AppRun.fragments(player).any { it is SessionCompleteV2Fragment })
                val easy = page(fragment) as TextElementFragment
                pages.add(easy.javaClass.simpleName)
                assertTrue(easy.textView.isShown)
                assertEquals("Something hurt: skip the last set and rest.", easy.textView.text.toString().trim())
                waitFor { pager.isUserInputEnabled }
                // The loop breaks here because the conditioned page's name is already recorded.
                // The code after the loop then waits for the completion that this move brings.
                pager.setCurrentItem(pager.currentItem + 1, false)
                break
            } else {
                if (current is StrengthElementFragment) {
                    // The info button opens the activity's info sheet with its history from the server
                    AppRun.click(fragment.infoImageButton)
                    // The sheet's dialog is non-null only once the dialog fragment is showing, so
                    // the wait covers the time it takes to open.
                    waitFor { fragment.parentFragmentManager.fragments.any { it is ActivityElementInfoFragment && it.dialog != null } }
                    val info = fragment.parentFragmentManager.fragments.filterIsInstance<ActivityElementInfoFragment>().single()
                    // texts collects only shown views, so history text in a hidden part of the
                    // sheet does not satisfy the wait.
                    waitFor { texts(info.dialog!!.window!!.decorView).containsAll(listOf("How to squat", "History", "Thursday, January 2, 2025")) }
                    // The sheet is closed before the pager is moved on.
                    AppRun.click(info.dialog!!.findViewById(R.id.sessionInfoCardCancelButton))
                }
                if (current is CounterElementFragment) {
                    // The counter's numbers fill its pager; the next button counts one up
                    AppRun.click(current.requireView().findViewById<View>(R.id.sessionCounterRightButton))
                    // One tap on the right button moves the counter's pager from item 0 to item 1.
                    assertEquals(1, current.viewPager.currentItem)
                }
                // The pager takes swipes once the manager reports the pages shown (isBusy, posted)
                waitFor { pager.isUserInputEnabled }
                pager.setCurrentItem(pager.currentItem + 1, false)
            }
            // Settling after each move lets the next page call see the new page.
            AppRun.settle()
        }
        assertEquals(
            listOf("VideoElementFragment", "TextElementFragment", "StrengthElementFragment", "CounterElementFragment", "CountdownElementFragment", "YesNoElementFragment", "TextElementFragment"),
            pages
        )

        // The last page completes the session: its summary opens and the server holds it
        waitFor { AppRun.fragments(player).any { it is SessionCompleteV2Fragment } }
        // The server's existing completion row for this user is excluded by its id. single then
        // fails if this run saved none or more than one.
        val complete = run.server.rows("sessionCompletes").single { it["user"] == "u-maya" && it["_id"] != "sc-maya-1" }
        assertEquals("5e55100e-0101-4000-8000-000000000101", complete["trackSession"])
        // The summary JSON carrying the conditioned page's element id shows that the "Yes" branch
        // was recorded.
        assertTrue((complete["summaryJson"] as String).contains("el-sf1-easy"))
    }

    /** A running stopwatch and countdown show their time changing; the stopwatch's Stop moves on. */
    @Test
    fun theStopwatchAndTheCountdownShowTheirTimeChanging() {
        val player = startSession(run, "5e55100e-0401-4000-8000-000000000401", "jon@example.com")
        val fragment = AppRun.fragments(player).filterIsInstance<SessionFragment>().single()
        waitFor { (fragment.viewPager.adapter?.itemCount ?: 0) == 4 }
        page(fragment)
        waitFor { fragment.viewPager.isUserInputEnabled }
        fragment.viewPager.setCurrentItem(1, false)
        AppRun.settle()

        val stopwatch = page(fragment) as StopwatchElementFragment
        assertEquals("00:00.00", stopwatch.getBinding().primaryText.text.toString())
        assertEquals("Hold the stretch", stopwatch.getBinding().secondaryText.text.toString())
        AppRun.click(viewWithText(player, "Start"))
        // idleFor moves the main looper's clock on two seconds and runs the callbacks due in that
        // time, which is what lets the stopwatch tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals("00:00.00", stopwatch.getBinding().primaryText.text.toString())
        // Stop moves the pager on by itself, so the next page call returns the countdown.
        AppRun.click(viewWithText(player, "Stop"))
        AppRun.settle()

        val countdown = page(fragment) as CountdownElementFragment
        // The text is only compared before and after three seconds, so the test holds whatever the
        // countdown's starting value is.
        val shown = countdown.getBinding().statusView.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotEquals(shown, countdown.getBinding().statusView.text.toString())
        assertEquals("Relax", countdown.getBinding().captionView.text.toString())
    }

    /** The audio page's spinner goes once its player is ready; the link page's button opens the link's address. */
    @Test
    fun theAudioFollowsItsPlayerAndTheLinkOpensItsAddress() {
        val player = startSession(run, "5e55100e-0301-4000-8000-000000000301")
        val fragment = AppRun.fragments(player).filterIsInstance<SessionFragment>().single()
        waitFor { (fragment.viewPager.adapter?.itemCount ?: 0) == 5 }
        // The page's spinner shows until its player is ready: a tap on play loads the audio
        val audio = page(fragment) as AudioElementFragment
        val spinner = DataBindingUtil.getBinding<SessionAudioBinding>(audio.requireView())!!.progressBar
        assertTrue(spinner.isShown)
        AppRun.click(audio.requireView().findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play_pause))
        // Each poll advances the main looper by 100 ms so the player's scheduled work can run
        // until it reaches STATE_READY.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); audio.player!!.playbackState == Player.STATE_READY }
        AppRun.settle()
        assertFalse(spinner.isShown)

        // Pages are skipped one by one until the link page is current. The loop has no bound of
        // its own.
        while (page(fragment) !is LinkElementFragment) {
            waitFor { fragment.viewPager.isUserInputEnabled }
            fragment.viewPager.setCurrentItem(fragment.viewPager.currentItem + 1, false)
            AppRun.settle()
        }
        AppRun.click(viewWithText(player, "Open link"))
        // The activity started by the button is read from the application's shadow rather than
        // from the player activity.
        val opened = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link's address resolves against the server's base URL, so the expected string is
        // built from baseUrl.
        assertEquals(run.server.baseUrl() + "/articles/breathing", opened.dataString)
    }

    /**
     * Walks the view tree depth first. A hidden view drops its whole subtree, and views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
