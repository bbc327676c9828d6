/*
 * Boots the app's dependency graph against a local BackendServer, signs in over plain HTTP to get
 * a token, then runs one initial load of the profile timeline data source and checks the shape of
 * the page it returns. The setup steps depend on their order. Starting the server yields the base
 * URL, which is written as the endpoint preference before initComponent runs, and AuthUtil.token
 * is set before any repository call. firstPage turns the data source's asynchronous callback into
 * a blocking call with a latch. After each test, pending app calls are awaited before the server
 * stops.
 */
package life.ongo.android.app.datasources.profile

import android.app.Application
import android.content.Context
import androidx.paging.PageKeyedDataSource
import app.di.AppComponent
import com.jakewharton.threetenabp.AndroidThreeTen
import backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileCommunityCommentItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityPostItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestionItem
import life.ongo.android.app.models.local.profile.OGProfileRunWorkoutDataItem
import life.ongo.android.app.models.local.profile.OGProfileSessionCompleteItem
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppRun

/**
 * The profile timeline's first page, from what the user did on the stand-in server through the
 * app's graph: each kind of activity arrives as its own item class, and each day is led by a date
 * separator after the two header rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTimelineDataSourceTest {
    private val server = BackendServer()

    @Before
    fun startGraph() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(context) }
        // The value returned by start is used both as the endpoint preference and as the base of
        // the login request, so the app and the test talk to the same server.
        val base = server.start(0)
        // commit writes synchronously, unlike apply, so the endpoint is stored before the graph is
        // initialised on the next lines.
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit().putString("endpoint", base).commit()
        OGApplication.appContext = context
        OGApplication.initComponent()
        val login = URL("$base/auth/local/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"email":"jon@example.com","password":"jon-pass"}""".toByteArray()) }
        // The token is the first "token" string value in the login body. A missing match throws on
        // the !!, and a non-2xx status makes inputStream throw, so a failed sign-in stops the test
        // in setup.
        AuthUtil.token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(login.inputStream.reader().readText())!!.groupValues[1]
    }

    @After
    fun stopServer() {
        // AppRun.awaitCalls runs while the server is still up, and only then is it stopped.
        AppRun.awaitCalls()
        server.stop()
    }

    /**
     * The factory is built from the graph's profile repository, and userId is set before create.
     * The initial load asks for 25 items with placeholders off.
     */
    private fun firstPage(userId: String): List<OGProfileTimelineItem> {
        val factory = ProfileDataSourceFactory.newInstance((OGApplication.getComponent() as AppComponent).profileRepositoryProvider.get())
        factory.userId = userId
        val done = CountDownLatch(1)
        var page: List<OGProfileTimelineItem> = emptyList()
        (factory.create() as ProfileTimelineDataSource).loadInitial(
            PageKeyedDataSource.LoadInitialParams(25, false),
            object : PageKeyedDataSource.LoadInitialCallback<Int, OGProfileTimelineItem>() {
                // This positional overload forwards to the plain one, so the page is recorded
                // whichever onResult the data source calls.
                override fun onResult(data: List<OGProfileTimelineItem>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) =
                    onResult(data, previousPageKey, nextPageKey)

                override fun onResult(data: List<OGProfileTimelineItem>, previousPageKey: Int?, nextPageKey: Int?) {
                    page = data
                    done.countDown()
                }
            })
        // If no result arrives within 20 seconds the assertion fails. The latch also makes the
        // callback's write to page visible to this thread.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return page
    }

    @Test
    fun eachActivityArrivesAsItsOwnItemUnderItsDay() {
        val page = firstPage("u-jon")
        val rows = page.drop(2)
        // associateBy keeps the last item of each objType, so when a type appears twice only its
        // last item is type-checked.
        val byType = rows.filter { !it._isSeparator }.associateBy { it.objType }

        assertTrue(byType[OGProfileTimelineType.TRACK_SESSION_COMPLETE] is OGProfileSessionCompleteItem)
        assertTrue(byType[OGProfileTimelineType.DATA_WORKOUT_RUN] is OGProfileRunWorkoutDataItem)
        assertTrue(byType[OGProfileTimelineType.NEWSFEED_STORY] is OGProfileCommunityPostItem)
        assertTrue(byType[OGProfileTimelineType.QUESTION] is OGProfileCommunityQuestionItem)
        assertTrue(byType[OGProfileTimelineType.NEWSFEED_STORY_COMMENT] is OGProfileCommunityCommentItem)
        assertEquals("run-jon-1", (byType[OGProfileTimelineType.DATA_WORKOUT_RUN] as OGProfileRunWorkoutDataItem).runWorkoutData?.objectId)

        // two header rows, then each day: its separator, then that day's items
        assertTrue(page.take(2).none { it._isSeparator || it.objType != null })
        assertTrue(rows.first()._isSeparator)
        // The first separator sets the current day. Every later separator replaces it, and every
        // non-separator must fall on the day of the separator before it.
        var day = rows.first().date!!.toLocalDate()
        for (row in rows.drop(1)) {
            if (row._isSeparator) day = row.date!!.toLocalDate()
            else assertEquals(day, row.date!!.toLocalDate())
        }
        // The count of distinct days must equal the count of separators. For example, two days
        // with three separators fails, even though the loop above would pass.
        assertEquals(rows.map { it.date!!.toLocalDate() }.distinct().size, rows.count { it._isSeparator })
    }
}
