/*
 * Shared steps that drive the session player's screens in Robolectric tests: finding views by
 * their visible text, tapping the clickable ancestor of a text, and polling a condition while
 * AppRun settles the app. startSession signs in, opens a session preview by deep link and taps
 * Start to reach the player activity. finishSession builds on startSession: it advances the pager
 * one page at a time, then waits until the summary fragment shows rows. Every wait goes through
 * waitFor, so a step that never happens fails with "timed out" after a minute instead of hanging.
 */
package life.ongo.android.app.fragments.session

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import start.AppRun

/** Steps on the player's screens shared by the player job tests. */
object PlayerScreens {

    /**
     * Polls the condition for up to 60000 ms, letting AppRun.settle run pending work between
     * checks. The condition is checked once more after the loop, so a condition met on the last
     * settle still passes.
     */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60000
        while (!condition() && System.currentTimeMillis() < deadline) AppRun.settle()
        assertTrue("timed out", condition())
    }

    /**
     * Searches the window's views depth-first for a shown TextView whose text equals the given
     * string exactly. On a miss, the error carries AppRun.describe of the screen, to show what was
     * displayed instead.
     */
    fun viewWithText(activity: Activity, text: String): View =
        find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
            ?: throw AssertionError("no \"$text\" on screen:\n" + AppRun.describe(activity))

    /** Taps the text's row: the nearest view up from it that has a click listener. */
    fun tapRow(activity: Activity, text: String) {
        var view: View? = viewWithText(activity, text)
        // Climbs parents until one has a click listener, so a label inside a row taps the row
        // rather than the label.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        AppRun.click(view ?: throw AssertionError("\"$text\" is not in a tappable row"))
    }

    /**
     * Searches in pre-order: the view itself is tested before its children, and the first match in
     * child order is returned, so the topmost matching view wins.
     */
    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Signed in (maya unless told): the session's preview (deep link), then its Start button; returns the player. */
    fun startSession(run: AppRun, sessionId: String, email: String = "maya@example.com"): FragmentActivity {
        // Signs in before the deep link, so the preview opens for a signed-in user.
        run.logIn(email, email.substringBefore('@') + "-pass")
        val preview = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ongo://present-session/$sessionId")).setPackage(run.app.packageName))
        AppRun.click(viewWithText(preview, "Start"))
        // In Robolectric, tapping Start only records the player's intent, so the test launches
        // that recorded intent itself to get the player activity.
        return run.launch(shadowOf(run.app).nextStartedActivity) as FragmentActivity
    }

    /** The element page on screen (the pager resumes only the current page). */
    fun page(fragment: SessionFragment): BaseElementFragment {
        // Exactly one resumed element fragment is expected. singleOrNull returns null both when
        // none is resumed and when more than one is, and either case keeps waitFor polling.
        fun resumed() = fragment.childFragmentManager.fragments.filterIsInstance<BaseElementFragment>().singleOrNull { it.isResumed }
        waitFor { resumed() != null }
        return resumed()!!
    }

    /**
     * FileProvider keeps its roots in a static cache keyed by authority: a root from an earlier
     * test's temp dir would refuse this test's files (the JVM outlives one Robolectric app).
     */
    fun forgetFileProviderRoots() {
        // Reads FileProvider's private static field by reflection; clearing it makes the next
        // getUriForFile read its roots again for the current app.
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /** Plays a session's pages to its end; returns the player showing the session's summary. */
    fun finishSession(run: AppRun, sessionId: String, pages: Int, email: String = "maya@example.com"): FragmentActivity {
        val player = startSession(run, sessionId, email)
        val fragment = AppRun.fragments(player).filterIsInstance<SessionFragment>().single()
        // The adapter holds one item per page plus one more. With pages = 4, the wait is for 5
        // items, and the four moves below go from item 0 to item 4, the last one.
        waitFor { (fragment.viewPager.adapter?.itemCount ?: 0) == pages + 1 }
        repeat(pages) {
            // Waits for the current page to resume before moving on, so each element page starts
            // before it is left.
            page(fragment)
            // smoothScroll is false, so the pager jumps at once and settle then runs the page
            // change.
            fragment.viewPager.setCurrentItem(fragment.viewPager.currentItem + 1, false)
            AppRun.settle()
        }
        waitFor { AppRun.fragments(player).any { it is SessionCompleteV2Fragment } }
        val summary = AppRun.fragments(player).filterIsInstance<SessionCompleteV2Fragment>().single()
        // The summary counts as ready only once its list has laid out at least one row.
        waitFor { summary.binding.recyclerView.childCount > 0 }
        return player
    }
}
