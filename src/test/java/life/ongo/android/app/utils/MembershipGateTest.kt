/*
 * Answers the app's HTTP calls from a MockWebServer whose member response is rebuilt for each
 * case, and controls Play purchases through BillingClient.reset and addPurchase. checkMemberShip
 * asks the server for the member and compares the expiry with the serverTime in the same answer.
 * It publishes its result in AuthUtil.membershipActive, and a Play purchase makes it true even
 * when there is no expiry.
 */
package life.ongo.android.app.utils

import android.app.Application
import android.content.Context
import app.di.AppComponent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.jakewharton.threetenabp.AndroidThreeTen
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

/**
 * The membership rule behind every paywall gate (AuthUtil.checkMemberShip): the member's expiry is
 * held against the server's clock, not the device's, and a Play purchase counts without one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipGateTest {
    private val server = MockWebServer()
    private lateinit var authUtil: AuthUtil

    @Before
    fun startGraph() {
        AndroidKeyStoreStandIn.install()
        // Cleared before each test, so a purchase added by an earlier test does not count here.
        BillingClient.reset()
        server.dispatcher = object : Dispatcher() {
            // Every other request, such as the plans, gets an empty JSON array.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(if (request.path == "/api/mobile/subscription/member") member else "[]")
        }
        server.start()
        val context: Context = RuntimeEnvironment.getApplication()
        // Zone rules as OGApplication.onCreate installs them: a zone read first would block every later app start
        runCatching { AndroidThreeTen.init(context) }
        context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
            .putString("endpoint", server.url("/").toString().trimEnd('/')).commit()
        OGApplication.appContext = context
        OGApplication.initComponent()
        authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
    }

    @After
    fun stop() {
        // Reset again, so purchases added here do not reach later tests in the process.
        BillingClient.reset()
        server.shutdown()
    }

    /** What GET /api/mobile/subscription/member answers (the app also asks for the plans at start). */
    private var member = ""

    private fun member(expires: String?, serverTime: String) {
        // A null expiry becomes the JSON literal null, since Kotlin writes a null in a template as
        // null; a present expiry is written quoted.
        member = """{"_id":"m1","membershipExpires":${expires?.let { "\"$it\"" }},"serverTime":"$serverTime"}"""
    }

    @Test
    fun expiryIsHeldAgainstServerTime() = runBlocking {
        // The device's clock is before 2090 either way: only the server's time decides.
        member("2090-01-01T00:00:00Z", "2090-01-02T00:00:00Z")
        // The expiry is one day before the server's time, so this is not a member.
        assertFalse(authUtil.checkMemberShip())
        // The same result is published through AuthUtil.membershipActive.
        assertEquals(false, AuthUtil.membershipActive.value)

        // Same expiry, but the server's time is a day earlier, so this is a member again; the
        // answer is not cached from the first call.
        member("2090-01-01T00:00:00Z", "2089-12-31T00:00:00Z")
        assertTrue(authUtil.checkMemberShip())
        assertEquals(true, AuthUtil.membershipActive.value)
    }

    @Test
    fun playPurchaseCountsWithoutAnExpiry() = runBlocking {
        // No expiry and no purchase: not a member.
        member(null, "2030-01-01T00:00:00Z")
        assertFalse(authUtil.checkMemberShip())

        // Once a purchase is added, the same answer without an expiry now counts.
        BillingClient.addPurchase(Purchase(
            """{"productId":"ongo_premium_monthly","purchaseToken":"tok-1","purchaseState":0}""", "sig"))
        assertTrue(authUtil.checkMemberShip())
    }
}
