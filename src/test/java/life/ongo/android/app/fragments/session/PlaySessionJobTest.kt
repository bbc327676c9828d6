package life.ongo.android.app.fragments.session

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.AppRun

/**
 * J26: from a session preview, Start opens the player; its pages follow the session's elements, the
 * yes/no answer sets a track variable that shows a conditional page, and the last page completes
 * the session on the stand-in server.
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
        run.logIn("maya@example.com", "maya-pass")
        val preview = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ongo://present-session/ses-sf-1")).setPackage(run.app.packageName))
        viewWithText(preview, "Start").performClick()
        val player = run.launch(shadowOf(run.app).nextStartedActivity) as FragmentActivity
        assertTrue(player is SessionActivity)

        val fragment = AppRun.fragments(player).filterIsInstance<SessionFragment>().single()
        val pager = fragment.viewPager
        waitFor { (pager.adapter?.itemCount ?: 0) == 6 }

        val pages = ArrayList<String>()
        fun resumed() = fragment.childFragmentManager.fragments.filterIsInstance<BaseElementFragment>().singleOrNull { it.isResumed }
        fun page(): BaseElementFragment {
            waitFor { resumed() != null }
            return resumed()!!
        }
        while (page() !is ElementCompleteFragment && pages.size < 10) {
            val current = page()
            pages.add(current.javaClass.simpleName)
            if (current is YesNoElementFragment) {
                viewWithText(player, "Yes").performClick()
                // The answer shows the page its condition names, and the pager moves on to it
                waitFor { (pager.adapter?.itemCount ?: 0) == 7 && pager.currentItem == 5 }
            } else {
                assertTrue(pager.isUserInputEnabled)
                pager.setCurrentItem(pager.currentItem + 1, false)
            }
            AppRun.settle()
        }
        assertEquals(
            listOf("VideoElementFragment", "TextElementFragment", "StrengthElementFragment", "CountdownElementFragment", "YesNoElementFragment", "TextElementFragment"),
            pages
        )

        // The last page completes the session: its summary opens and the server holds it
        waitFor { AppRun.fragments(player).any { it is SessionCompleteV2Fragment } }
        val complete = run.server.rows("sessionCompletes").single { it["user"] == "u-maya" && it["_id"] != "sc-maya-1" }
        assertEquals("ses-sf-1", complete["trackSession"])
        assertTrue((complete["summaryJson"] as String).contains("el-sf1-easy"))
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) AppRun.settle()
        assertTrue("timed out", condition())
    }

    private fun viewWithText(activity: Activity, text: String): View =
        find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
            ?: throw AssertionError("no \"$text\" on screen:\n" + AppRun.describe(activity))

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
