/*
 * Base class for tests of the session manager against a local BackendServer. Before each test it
 * starts the server, stores its endpoint in the app's preferences, and initialises WorkManager. It
 * then builds the app's dependency graph, signs in through AuthUtil's login, and loads one session
 * into OGSessionManager, waiting until that session runs with visible elements. After each test,
 * the static token and user id are cleared and pending calls are awaited before the server stops.
 */
package life.ongo.android.app.managers

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.di.AppComponent
import backend.BackendServer
import com.jakewharton.threetenabp.AndroidThreeTen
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun

/**
 * The app's graph signed in as maya against the stand-in server, with the session player's
 * manager loaded with 5e55100e-0101-4000-8000-000000000101 ("Full-body primer").
 */
@Config(application = Application::class)
abstract class PlayerServerTest {
    protected val server = BackendServer()
    protected lateinit var context: Context
    protected lateinit var component: AppComponent
    protected lateinit var manager: OGSessionManager

    @Before
    fun signInAndLoad() {
        AndroidKeyStoreStandIn.install()
        context = RuntimeEnvironment.getApplication()
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(context) }
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.start(0)).commit()
        OGApplication.appContext = context
        // Through androidx.startup, as the app's manifest provider does: a later app start then finds WorkManager started
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        OGApplication.initComponent()
        component = OGApplication.getComponent() as AppComponent
        // login is a suspend call, hence runBlocking. Setup fails before any test runs unless the
        // result is SUCCESS.
        val login = runBlocking { component.authUtilProvider.get().login(AuthLoginBody("maya@example.com", "maya-pass")) }
        assertEquals(OGLoginResponseCode.SUCCESS, login)
        manager = component.workSchedulerProvider.get().sessionManager
        manager.initializeSession("5e55100e-0101-4000-8000-000000000101", false)
        // Waits for both the RUNNING status and a non-null visibleElements, so subclasses start
        // with elements to read.
        waitFor { manager.status.value == OGSessionManager.Status.RUNNING && manager.visibleElements.value != null }
    }

    @After
    fun stop() {
        // AuthUtil keeps the sign-in in static fields that outlive the test; clearing them keeps
        // one test's session out of the next.
        AuthUtil.token = null
        AuthUtil.userId = null
        // Outstanding calls finish before the server stops, so none of them runs against a stopped
        // server.
        AppRun.awaitCalls()
        server.stop()
    }

    /**
     * Unlike PlayerScreens.waitFor, each round idles the main looper and sleeps 10 ms, giving
     * background work time between checks, for up to 60000 ms.
     */
    protected fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }
}
