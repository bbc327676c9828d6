/*
 * Robolectric rules test of ReviewRequestManager.showReviewPrompt, driven entirely through the
 * appUsage preferences: the community post count, the stored rating, the last request's timestamp
 * and the never-show flag. A NavController subclass records each destination id instead of
 * navigating. ask therefore returns the single dialog the manager opened, or null when it opened
 * none.
 */
package life.ongo.android.app.managers

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.UnitConversionUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime

/**
 * When the review prompt opens (ReviewRequestManager): only for a user who has not rated and has
 * used the app (three community contributions), at most once a month (three after "don't ask
 * again"), always from the developer settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewPromptRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val usage = context.getSharedPreferences("appUsage", Context.MODE_PRIVATE)
    private val opened = mutableListOf<Int>()
    /**
     * navigate is overridden without calling super, so nothing is inflated and only destination
     * ids are kept.
     */
    private val nav = object : NavController(context) {
        override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
            opened.add(resId)
        }
    }
    private lateinit var manager: ReviewRequestManager

    @Before
    fun setUp() {
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(context) }
        OGApplication.appContext = context
        manager = ReviewRequestManager(context)
    }

    /**
     * opened is cleared first, so the answer covers this call alone; singleOrNull also yields null
     * if two destinations were opened.
     */
    private fun ask(reviewContext: ReviewContext = ReviewContext.COMMUNITY_POST): Int? {
        opened.clear()
        manager.showReviewPrompt(nav, reviewContext, "post-1")
        return opened.singleOrNull()
    }

    /**
     * Writes the last request time as an ISO date-time the given number of months before now,
     * formatted by UnitConversionUtil.
     */
    private fun lastAsked(monthsAgo: Long) = usage.edit()
        .putString("lastReviewRequestTimestamp", UnitConversionUtil.formatIsoDateTime(ZonedDateTime.now().minusMonths(monthsAgo))).commit()

    @Test
    fun asksOnlyAnEngagedUserWhoHasNotRated() {
        // Two posts are below the threshold, so no prompt opens.
        usage.edit().putInt("communityPostsCount", 2).commit()
        assertEquals(null, ask())

        usage.edit().putInt("communityPostsCount", 3).commit()
        assertEquals(R.id.communityReviewDialogFragment, ask())
        // After a prompt a month's wait applies, so the last request is moved two months back
        // first. The session-completion context then opens its own dialog.
        assertEquals(R.id.sessionReviewDialogFragment, run { lastAsked(2); ask(ReviewContext.SESSION_COMPLETION) })

        // A stored rating blocks the prompt even though the wait is over.
        usage.edit().putInt("userAppRating", 4).commit()
        lastAsked(2)
        assertEquals(null, ask())
    }

    @Test
    fun waitsAMonthBetweenRequestsAndThreeAfterDoNotAskAgain() {
        usage.edit().putInt("communityPostsCount", 3).commit()
        assertEquals(R.id.communityReviewDialogFragment, ask())
        // Asked again right after a prompt, before a month has passed.
        assertEquals(null, ask())
        lastAsked(2)
        assertEquals(R.id.communityReviewDialogFragment, ask())

        usage.edit().putBoolean("neverShowRatingsPrompt", true).commit()
        // With the never-show flag, two months is not enough; four months passes the three-month
        // wait.
        lastAsked(2)
        assertEquals(null, ask())
        lastAsked(4)
        assertEquals(R.id.communityReviewDialogFragment, ask())
    }

    @Test
    fun developerSettingsAlwaysAsk() {
        usage.edit().putInt("userAppRating", 5).commit()
        // Asked twice in a row despite a rating of 5: neither the rating nor a request just made
        // stops the debug context.
        assertEquals(R.id.settingsReviewDialogFragment, ask(ReviewContext.DEBUG))
        assertEquals(R.id.settingsReviewDialogFragment, ask(ReviewContext.DEBUG))
    }
}
