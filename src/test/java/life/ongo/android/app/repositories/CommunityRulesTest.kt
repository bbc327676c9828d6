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
 * stand-in server: reported items stay hidden, likes move the counts both ways, and the search
 * keeps only the shown types and counts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityRulesTest {
    private val server = BackendServer()
    private lateinit var repository: OGCommunityRepository
    private lateinit var authUtil: AuthUtil

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(context) }
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.start(0)).commit()
        OGApplication.appContext = context
        // Through androidx.startup, as the app's manifest provider does: a later app start then finds WorkManager started
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        OGApplication.initComponent()
        val component = OGApplication.getComponent() as AppComponent
        authUtil = component.authUtilProvider.get()
        val login = runBlocking { authUtil.login(AuthLoginBody("maya@example.com", "maya-pass")) }
        assertEquals(OGLoginResponseCode.SUCCESS, login)
        repository = component.communityRepositoryProvider.get()
    }

    @After
    fun stop() {
        AuthUtil.token = null
        AuthUtil.userId = null
        OGCommunityManager.currentCommunity = null
        OGCommunityManager.currentCommunityId = ""
        OGCommunityManager.currentCommunityIdentifier = ""
        AppRun.awaitCalls()
        server.stop()
    }

    private fun feedIds() = runBlocking { repository.fetchCommunityFeed(1)!!.results.map { it.id } }

    @Test
    fun aReportedItemIsSentAndStaysHiddenFromTheFeedAndTheThread() {
        assertTrue("post-3" in feedIds())
        assertTrue(runBlocking { repository.reportEntity("post-3", CommunityEntityType.POST, "spam") })
        assertTrue(runBlocking { repository.reportEntity("cmt-2", CommunityEntityType.COMMENT, "offensive") })

        assertFalse("post-3" in feedIds())
        assertFalse(runBlocking { repository.fetchComments("post-1", 1, 25) }.any { it.objectId == "cmt-2" })
        assertEquals(listOf("post-3", "cmt-2"), server.rows("reports").map { it["objRef"] })
    }

    @Test
    fun likesAndUpvotesMoveTheCountsBothWays() {
        fun post() = runBlocking { repository.fetchPost("post-3")!!.post }
        val before = post().likeCount
        assertFalse(post().liked)

        runBlocking { repository.likeEntity("post-3", CommunityEntityType.POST) }
        assertEquals(before + 1, post().likeCount)
        assertTrue(post().liked)
        assertEquals(before + 1, (runBlocking { repository.fetchCommunityFeed(1) }!!.results
            .first { it.id == "post-3" } as OGCommunityFeedPostResult).post.likeCount)

        runBlocking { repository.unlikeEntity("post-3", CommunityEntityType.POST) }
        assertEquals(before, post().likeCount)

        val upvotes = runBlocking { repository.fetchQuestion("q-2")!!.question.upvotes } ?: 0
        runBlocking { repository.likeEntity("q-2", CommunityEntityType.QUESTION) }
        assertEquals(upvotes + 1, runBlocking { repository.fetchQuestion("q-2")!!.question.upvotes })
    }

    @Test
    fun theSearchKeepsTheShownTypesAndCountsThem() {
        // "run" is in post-3's text and in q-2's description.
        val both = runBlocking { repository.fetchSearchResults("run", 1, 25, true, true, 1, true) }
        assertEquals(setOf("post-3", "q-2"), both.map { it.communityEntityObj.objectId }.toSet())
        assertEquals(2, repository.communitySearchResultCount)

        val postsOnly = runBlocking { repository.fetchSearchResults("run", 1, 25, false, true, 1, true) }
        assertEquals(listOf(CommunityEntityType.POST), postsOnly.map { it.communityEntityType })
        assertEquals(1, repository.communitySearchResultCount)
    }

    @Test
    fun anotherCommunityChosenFromMyCommunitiesIsSignedIntoAndItsFeedLoaded() {
        val mine = runBlocking { repository.fetchMyCommunities() }!!
        assertEquals(listOf("Ongo Community", "Trail Friends"), mine.map { it.name })

        OGCommunityManager.setCommunity(mine.first { it.name == "Trail Friends" })
        assertEquals(OGLoginResponseCode.SUCCESS, runBlocking { authUtil.attemptAutoLogin() })

        assertEquals("Trail Friends", OGCommunityManager.currentCommunity?.name)
        assertEquals(OGCommunityManager.currentCommunityId, OGCommunityManager.currentMember?.communityId)
        assertEquals(listOf("post-trail-1"), feedIds())
    }
}
