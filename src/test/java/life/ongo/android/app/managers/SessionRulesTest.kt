package life.ongo.android.app.managers

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppComponent
import backend.BackendServer
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.services.retrofit.AuthLoginBody
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules the session player rests on, through the graph's own OGSessionManager against the
 * stand-in server: element conditions on track variables, progress that never moves back and is
 * offered for resume, and the completed session saved, synced and read back as a summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRulesTest {
    private val server = BackendServer()
    private lateinit var context: Context
    private lateinit var manager: OGSessionManager

    @Before
    fun signInAndLoad() {
        AndroidKeyStoreStandIn.install()
        context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.start(0)).commit()
        OGApplication.appContext = context
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        OGApplication.initComponent()
        val component = OGApplication.getComponent() as AppComponent
        val login = runBlocking { component.authUtilProvider.get().login(AuthLoginBody("maya@example.com", "maya-pass")) }
        assertEquals(OGLoginResponseCode.SUCCESS, login)
        manager = component.workSchedulerProvider.get().sessionManager
        manager.initializeSession("ses-sf-1", false)
        waitFor { manager.status.value == OGSessionManager.Status.RUNNING && manager.visibleElements.value != null }
    }

    @After
    fun stop() {
        AuthUtil.token = null
        AuthUtil.userId = null
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun visibleIds() = manager.visibleElements.value.orEmpty().map { it.objectId }

    @Test
    fun aConditionOnATrackVariableShowsItsElementOnceTheAnswerIsSaved() {
        assertEquals(listOf("el-sf1-video", "el-sf1-text", "el-sf1-squat", "el-sf1-rest", "el-sf1-pain"), visibleIds())

        // What the yes/no page saves through the session callbacks
        runBlocking {
            manager.trackVariableRepository.updateInstance(context, "trk-strength", "pain", booleanValue = true)
            manager.evaluateElements()
        }
        waitFor { "el-sf1-easy" in visibleIds() }
        assertEquals("el-sf1-easy", visibleIds().last())

        runBlocking {
            manager.trackVariableRepository.updateInstance(context, "trk-strength", "pain", booleanValue = false)
            manager.evaluateElements()
        }
        waitFor { "el-sf1-easy" !in visibleIds() }
    }

    @Test
    fun progressKeepsTheFurthestPageAndIsOfferedAgainForResume() {
        manager.saveSessionProgress(3)
        waitFor { manager.sessionProgress?.pageIndex == 3 }
        manager.saveSessionProgress(1)
        Thread.sleep(200)
        assertEquals(3, manager.sessionProgress?.pageIndex)

        val session = manager.session
        manager.sessionProgress = null
        val found = runBlocking { manager.checkSessionProgress(session) }
        assertTrue(found)
        assertEquals(3, manager.sessionProgress?.pageIndex)
        waitFor { manager.hasProgress.value == true }
    }

    @Test
    fun aCompletedSessionReachesTheServerAndReadsBackAsItsSummary() {
        val completeId = runBlocking { manager.completeSession() }

        val stored = server.rows("sessionCompletes").firstOrNull { it["_id"] == completeId }
        assertTrue("session complete $completeId not on the server", stored != null)
        assertEquals("ses-sf-1", stored!!["trackSession"] ?: stored["session"])

        val repository = (OGApplication.getComponent() as AppComponent).sessionDataRepositoryProvider.get()
        val summary = runBlocking { repository.getSessionSummary(completeId) }
        assertEquals(completeId, summary?.objectId)
        assertEquals(
            listOf("el-sf1-video", "el-sf1-text", "el-sf1-squat", "el-sf1-rest", "el-sf1-pain", "el-sf1-easy"),
            summary?.trackSessionSummary?.elements?.map { it.objectId }
        )
    }
}
