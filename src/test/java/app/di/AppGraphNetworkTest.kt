/*
 * Checks the HTTP client that the app's dependency graph builds. buildGraph starts a
 * MockWebServer, points the appPrefs endpoint at it, initializes the graph and keeps the resulting
 * AppComponent. Each test sets the static AuthUtil.token, queues one response, makes one API call
 * through apiProvider, and inspects the single recorded request. stopServer resets the token and
 * shuts the server down.
 */
package app.di

import android.app.Application
import android.content.Context
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.services.retrofit.AuthLoginBody
import life.ongo.android.app.utils.AuthUtil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The graph that OGApplication.initComponent builds, talking to a server at the address the
 * appPrefs "endpoint" setting holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppGraphNetworkTest {
    private val server = MockWebServer()
    private lateinit var context: Context
    private lateinit var component: AppComponent

    @Before
    fun buildGraph() {
        server.start()
        context = RuntimeEnvironment.getApplication()
        // The endpoint is committed before initComponent, because the graph takes its base address
        // when it is built.
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.url("/").toString()).commit()
        OGApplication.appContext = context
        OGApplication.initComponent()
        component = OGApplication.getComponent() as AppComponent
    }

    @After
    fun stopServer() {
        // AuthUtil.token is static, so it is reset to keep a later test from sending this bearer.
        AuthUtil.token = null
        server.shutdown()
    }

    @Test
    fun requestCarriesTheInterceptorHeadersAndBearerToTheEndpoint() {
        AuthUtil.token = "token-1"
        server.enqueue(MockResponse().setBody("{\"allow_community_engagement\":true}"))

        // runBlocking because the API call is a suspend function.
        val permissions = runBlocking { component.apiProvider.get().communityPermissions() }

        val request = server.takeRequest()
        assertEquals("/api/mobile/community-permission-info", request.path)
        assertEquals("Bearer token-1", request.getHeader("Authorization"))
        assertEquals("app.example.client.android_tenant", request.getHeader("Ongo-Client-Identifier"))
        // The expected agent joins the custom_scheme string, a slash and the app's version text.
        assertEquals(context.getString(R.string.custom_scheme) + "/v1.70.1 #1565", request.getHeader("User-Agent"))
        assertEquals(context.getString(R.string.community_identifier), request.getHeader("Ongo-Community-Identifier"))
        assertEquals(true, permissions.communityEngagement)
    }

    @Test
    fun noAuthenticationRequestSendsNoBearerAndNoMarker() {
        AuthUtil.token = "token-1"
        server.enqueue(MockResponse().setResponseCode(401))

        // The 401 reply makes login throw; runCatching swallows it, since only the request that
        // went out matters.
        runCatching { runBlocking { component.apiProvider.get().login(AuthLoginBody("a@b.example", "pw")) } }

        val request = server.takeRequest()
        assertEquals("/auth/local/login", request.path)
        // Both headers are absent although a token is set: login must reach the server with no
        // bearer and without the marker header.
        assertNull(request.getHeader("Authorization"))
        assertNull(request.getHeader("No-Authentication"))
        assertEquals("app.example.client.android_tenant", request.getHeader("Ongo-Client-Identifier"))
    }
}
