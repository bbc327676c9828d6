/*
 * Navigation arguments for the session screen, with the same defaults in the constructor and in
 * fromBundle. fromBundle reads each key only when it is present, so a missing key falls back to
 * the constructor's default.
 */
package life.ongo.android.app.fragments.session

import android.os.Bundle
import androidx.navigation.NavArgs

data class SessionFragmentArgs(
        val sessionId: String? = "session",
        val isResumeSession: Boolean = false,
        val isExpert: Boolean = false
) : NavArgs {
    // SessionActivity hands the resume request on as isResumeSession; the player reads it as autoResume.
    val autoResume: Boolean get() = isResumeSession

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionFragmentArgs {
            // The class loader is set before any read, so unparcelling the Bundle uses this app's
            // class loader.
            bundle.setClassLoader(SessionFragmentArgs::class.java.classLoader)
            val __sessionId : String?
            if (bundle.containsKey("sessionId")) {
                // A key that is present but holds null yields null here, not the default
                // "session".
                __sessionId = bundle.getString("sessionId")
            } else {
                __sessionId = "session"
            }
            val __isResumeSession : Boolean
            if (bundle.containsKey("isResumeSession")) {
                __isResumeSession = bundle.getBoolean("isResumeSession")
            } else {
                __isResumeSession = false
            }
            val __isExpert : Boolean
            if (bundle.containsKey("isExpert")) {
                __isExpert = bundle.getBoolean("isExpert")
            } else {
                __isExpert = false
            }
            return SessionFragmentArgs(__sessionId, __isResumeSession, __isExpert)
        }
    }
}
