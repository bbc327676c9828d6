package life.ongo.android.app.fragments.session

import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import life.ongo.android.app.fragments.session.PlayerScreens.page
import life.ongo.android.app.fragments.session.PlayerScreens.startSession
import life.ongo.android.app.fragments.session.PlayerScreens.viewWithText
import life.ongo.android.app.fragments.session.PlayerScreens.waitFor
import start.AppRun

/**
 * J26: from a session preview, Start opens the player; its pages follow the session's elements (the
 * page conditioned on a "yes" stays hidden), the yes/no page moves on by itself, and the completion
 * page saves the session on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlaySessionJobTest {
    private val run = AppRun()

    @After
    fun stop() {
        AuthUtil.token = null
        AuthUtil.userId = null
        run.stop()
    }

    @Test
    fun startPlaysThePagesAndCompletesTheSession() {
        val player = startSession(run, "ses-sf-1")
        assertTrue(player is SessionActivity)

        val fragment = AppRun.fragments(player).filterIsInstance<SessionFragment>().single()
        val pager = fragment.viewPager
        waitFor { (pager.adapter?.itemCount ?: 0) == 6 }

        val pages = ArrayList<String>()
        while (pager.currentItem < pager.adapter!!.itemCount - 1 && pages.size < 10) {
            val current = page(fragment)
            pages.add(current.javaClass.simpleName)
            if (current is YesNoElementFragment) {
                // The answer is saved to its track variable and the page moves on by itself; "No"
                // leaves the page conditioned on "pain == true" hidden
                viewWithText(player, "No").performClick()
                break
            } else {
                assertTrue(pager.isUserInputEnabled)
                pager.setCurrentItem(pager.currentItem + 1, false)
            }
            AppRun.settle()
        }
        assertEquals(
            listOf("VideoElementFragment", "TextElementFragment", "StrengthElementFragment", "CountdownElementFragment", "YesNoElementFragment"),
            pages
        )

        // The last page completes the session: its summary opens and the server holds it
        waitFor { AppRun.fragments(player).any { it is SessionCompleteV2Fragment } }
        val complete = run.server.rows("sessionCompletes").single { it["user"] == "u-maya" && it["_id"] != "sc-maya-1" }
        assertEquals("ses-sf-1", complete["trackSession"])
        assertTrue((complete["summaryJson"] as String).contains("el-sf1-easy"))
    }
}
