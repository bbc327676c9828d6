/*
 * Builds the app's real component against a local BackendServer, signs in once per test and then
 * calls OGCommunityRepository directly. After each like or unlike it reads posts and questions
 * again from the server. Setup must run in order: the key store, time-zone data, endpoint
 * preference and WorkManager must all be in place before initComponent builds the graph. The login
 * must then succeed before the repository is fetched. Teardown clears the static sign-in and
 * community fields, which would otherwise carry into the next test in the same process.
 */
package life.ongo.android.app.repositories

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.di.AppComponent
import com.jakewharton.threetenabp.AndroidThreeTen
import backend.BackendServer
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.services.retrofit.AuthLoginBody
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppRun

/**
 * The rules the community jobs rest on, through the graph's own OGCommunityRepository against the
 * stand-in server: likes and upvotes move the counts both ways.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityRulesTest {
    /**
     * Serves the sign-in and community endpoints; it is started on a free port in signIn and
     * stopped after each test.
     */
    private val server = BackendServer()
    private lateinit var repository: OGCommunityRepository
    private lateinit var authUtil: AuthUtil

    @Before
    fun signIn() {
        // Installed first, before anything in the graph can reach for the Android key store.
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(context) }
        // Port 0 takes any free port. The returned address becomes the endpoint preference,
        // written with commit so it is on disk before the graph is built.
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.start(0)).commit()
        OGApplication.appContext = context
        // Through androidx.startup, as the app's manifest provider does: a later app start then finds WorkManager started
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        OGApplication.initComponent()
        val component = OGApplication.getComponent() as AppComponent
        authUtil = component.authUtilProvider.get()
        // Every later call runs as this account, so the test stops here if sign-in fails.
        val login = runBlocking { authUtil.login(AuthLoginBody("maya@example.com", "maya-pass")) }
        assertEquals(OGLoginResponseCode.SUCCESS, login)
        repository = component.communityRepositoryProvider.get()
    }

    @After
    fun stop() {
        // These statics outlive the test. If they were left set, the next test would start signed
        // in and inside a community.
        AuthUtil.token = null
        AuthUtil.userId = null
        OGCommunityManager.currentCommunity = null
        OGCommunityManager.currentCommunityId = ""
        OGCommunityManager.currentCommunityIdentifier = ""
        // Called before server.stop(), so whatever AppRun still has running finishes while the
        // server still answers.
        AppRun.awaitCalls()
        server.stop()
    }

    @Test
    fun likesAndUpvotesMoveTheCountsBothWays() {
        // Fetches again on every call, so each assertion sees the server's current counts and not
        // an earlier copy; a missing post fails with a null-pointer exception.
        fun post() = runBlocking { repository.fetchPost("post-3")!!.post }
        val before = post().likeCount
        // The post must start unliked for the plus one below to hold.
        assertFalse(post().liked)

        runBlocking { repository.likeEntity("post-3", CommunityEntityType.POST) }
        assertEquals(before + 1, post().likeCount)
        assertTrue(post().liked)
        // The feed's first page must show the same count, so the like is visible outside the post
        // itself too.
        assertEquals(before + 1, (runBlocking { repository.fetchCommunityFeed(1) }!!.results
            .first { it.id == "post-3" } as OGCommunityFeedPostResult).post.likeCount)

        runBlocking { repository.unlikeEntity("post-3", CommunityEntityType.POST) }
        // Unliking undoes exactly one like.
        assertEquals(before, post().likeCount)

        // A question with no upvotes value counts as 0, so after one like the expected value is 1.
        val upvotes = runBlocking { repository.fetchQuestion("q-2")!!.question.upvotes } ?: 0
        // Liking a question goes through the same likeEntity call with the QUESTION type and shows
        // as an upvote.
        runBlocking { repository.likeEntity("q-2", CommunityEntityType.QUESTION) }
        assertEquals(upvotes + 1, runBlocking { repository.fetchQuestion("q-2")!!.question.upvotes })
    }
}
