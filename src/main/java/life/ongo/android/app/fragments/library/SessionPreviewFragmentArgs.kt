/*
 * Holds the arguments of the session preview screen and rebuilds them from a navigation Bundle,
 * reading the keys that ActionDordaToFragmentToSessionPreviewFragment writes. Only sessionId is
 * required, and every other key falls back to a default when absent. So a Bundle from that action,
 * which never writes autoPlay, yields autoPlay false. The non-null string keys reject an explicit
 * null value, while trackId and session accept one.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import life.ongo.android.app.models.api.session.OGSession

data class SessionPreviewFragmentArgs(
    val sessionId: String,
    val isSingle: Boolean,
    val isDownloaded: Boolean,
    val premium: String,
    val isExpert: Boolean,
    val isResumeSession: Boolean,
    val trackId: String?,
    val session: OGSession?,
    val autoPlay: Boolean = false
) : NavArgs {
    // An expert preview skips the paywall; the start button reads the flag under these names.
    val bypassPaywall: Boolean get() = isExpert
    /**
     * Both derived flags read isExpert on every access. As body properties they are left out of
     * the data class's equals, hashCode, copy and toString, and they are never read from a Bundle.
     */
    val isComsub: Boolean get() = isExpert

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionPreviewFragmentArgs {
            bundle.classLoader = SessionPreviewFragmentArgs::class.java.classLoader
            val __sessionId : String?
            if (bundle.containsKey("sessionId")) {
                __sessionId = bundle.getString("sessionId")
                if (__sessionId == null) {
                    throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
            }
            // isSingle defaults to true when absent; it is the only flag here with a true default.
            val __isSingle: Boolean = if (bundle.containsKey("isSingle")) {
                bundle.getBoolean("isSingle")
            } else {
                true
            }
            val __isDownloaded: Boolean = if (bundle.containsKey("isDownloaded")) {
                bundle.getBoolean("isDownloaded")
            } else {
                false
            }
            val __isPremium : String?
            if (bundle.containsKey("premium")) {
                __isPremium = bundle.getString("premium")
                if (__isPremium == null) {
                    throw IllegalArgumentException("Argument \"premium\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing premium becomes the empty string, but a present key holding null still
                // throws above.
                __isPremium = ""
            }
            val __isExpert: Boolean = if (bundle.containsKey("isExpert")) {
                bundle.getBoolean("isExpert")
            } else {
                false
            }
            val __isResumeSession: Boolean = if (bundle.containsKey("isResumeSession")) {
                bundle.getBoolean("isResumeSession")
            } else {
                false
            }
            val __trackId : String?
            __trackId = if (bundle.containsKey("trackId")) {
                bundle.getString("trackId")
            } else {
                null
            }
            val __session : OGSession?
            if (bundle.containsKey("session")) {
                // A present session key is cast straight from bundle.get when OGSession is
                // Parcelable or Serializable, so a stored null yields a null session; otherwise
                // the key's presence alone throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(OGSession::class.java) ||
                        Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
                    __session = bundle.get("session") as OGSession?
                } else {
                    throw UnsupportedOperationException(OGSession::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __session = null
            }
            val __autoPlay: Boolean = if (bundle.containsKey("autoPlay")) {
                bundle.getBoolean("autoPlay")
            } else {
                false
            }
            return SessionPreviewFragmentArgs(__sessionId, __isSingle, __isDownloaded, __isPremium,
                    __isExpert, __isResumeSession, __trackId, __session, __autoPlay)
        }
    }
}
