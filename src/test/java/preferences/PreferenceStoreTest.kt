/*
 * Writes credentials through PreferenceStore and reads them back through its plain and encrypted
 * accessors. It then checks that the auth file on disk holds neither the token nor the email in
 * readable form.
 */
package preferences

import android.app.Application
import android.content.Context
import keystore.AndroidKeyStoreStandIn
import life.ongo.android.app.OGApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The preference files as the app's callers write and read them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStoreTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        // Installed before any store is made, because the encrypted preferences need a keystore to
        // build their keys.
        AndroidKeyStoreStandIn.install()
        context = RuntimeEnvironment.getApplication()
        // The test runs a plain Application, so OGApplication's own start never runs; appContext
        // is set here by hand.
        OGApplication.appContext = context
    }

    @Test
    fun credentialsAreStoredEncryptedAndReadBackUnderTheAuthName() {
        PreferenceStore().storeCredentials("a@b.example", "pw", "token-1", "u1")
        // A token refresh stores no password: the stored one stays.
        PreferenceStore().storeCredentials(null, null, "token-2", "u1")

        // getPreferences("auth") reads through the encryption: it returns the plain token, even
        // though the file check below finds that text absent from auth.xml.
        val auth = PreferenceStore.getPreferences("auth")
        assertEquals("token-2", auth.getString("token", null))
        assertEquals("pw", PreferenceStore().getEncryptedPreferences("auth").getString("password", null))
        assertEquals("u1", PreferenceStore().getUserObjectId())
        val file = File(context.applicationInfo.dataDir, "shared_prefs/auth.xml").readText()
        assertFalse(file.contains("token-2") || file.contains("a@b.example"))

        // Removing userId through the same handle leaves getUserId with no value, so it returns
        // null.
        auth.edit().remove("userId").commit()
        assertNull(PreferenceStore().getUserId())
    }
}
