package life.ongo.android.app.utils

import android.app.Application
import android.content.Context
import app.di.AppComponent
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.services.retrofit.AuthLoginBody
import life.ongo.android.app.viewmodels.OnboardingV2ViewModel.CodeResponseState
import life.ongo.android.app.viewmodels.OnboardingV2ViewModel.EmailResponseState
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
 * The refusals the sign-in screens rest on, from the stand-in server through the app's own graph:
 * a wrong password, an unknown email or a wrong emailed code, an email that is already taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountErrorPathsTest {
    private val server = BackendServer()
    private lateinit var component: AppComponent

    @Before
    fun startGraph() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.start(0)).commit()
        OGApplication.appContext = context
        OGApplication.initComponent()
        component = OGApplication.getComponent() as AppComponent
    }

    @After
    fun stopServer() {
        AppRun.awaitCalls()
        server.stop()
    }

    @Test
    fun wrongPasswordIsRefusedAndNothingIsStored() = runBlocking {
        val result = component.authUtilProvider.get().login(AuthLoginBody("maya@example.com", "not-her-password"))

        assertEquals(OGLoginResponseCode.UNAUTHORIZED_PWD, result)
        assertEquals(null, AuthUtil.token)
    }

    @Test
    fun unknownEmailAndWrongCodeAreToldApart() = runBlocking {
        val viewModel = component.onboardingViewModelProvider.get()

        assertEquals(EmailResponseState.EMAIL_NOT_FOUND, viewModel.requestEmailCode("nobody@example.com"))
        assertEquals(EmailResponseState.EMAIL_FOUND, viewModel.requestEmailCode("maya@example.com"))
        val sent = server.lastCode("maya@example.com")
        val wrong = (sent.toInt() + 1).mod(1_000_000).toString().padStart(6, '0')
        assertEquals(CodeResponseState.INVALID_CODE, viewModel.exchangeCodeForToken(wrong))
        assertEquals("maya@example.com", viewModel.email)
    }

    @Test
    fun takenEmailIsNotAvailable() = runBlocking {
        val authUtil = component.authUtilProvider.get()

        assertFalse(authUtil.checkEmailAvailability("maya@example.com"))
        assertTrue(authUtil.checkEmailAvailability("new.person@example.com"))
    }
}
