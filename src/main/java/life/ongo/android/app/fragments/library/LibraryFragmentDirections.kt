/*
 * Builds the navigation actions that leave the library screen. Each action pairs a fixed action ID
 * from R.id with a Bundle of arguments. The arguments getter builds a new Bundle from the current
 * field values on each read. Only the track action has a factory in the companion; the other two
 * are created through their constructors.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android.R
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.local.OGNavDirection
import java.io.Serializable

class LibraryFragmentDirections private constructor() {
    /**
     * These key names must match what DordaToFragmentArgs.fromBundle reads, or the destination
     * throws for a missing trackId.
     */
    data class ActionLibraryFragmentToDordaToFragment(
        val trackId: String,
        val isExpert: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_dordaToFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("trackId", this.trackId)
                result.putBoolean("isExpert", this.isExpert)
                return result
            }
    }

    data class ActionLibraryFragmentToSessionPreviewFragment(
        val sessionId: String,
        val isSingle: Boolean,
        val isDownloaded: Boolean,
        val isExpert: Boolean,
        val session: OGSession?,
        val isResumeSession: Boolean,
        val trackId: String?,
        val premium: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_sessionPreviewFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("sessionId", this.sessionId)
                result.putBoolean("isSingle", this.isSingle)
                result.putBoolean("isDownloaded", this.isDownloaded)
                result.putBoolean("isExpert", this.isExpert)
                // The branch is chosen from OGSession's class at runtime. A Parcelable class is
                // stored with putParcelable, otherwise a Serializable one with putSerializable. If
                // the class is neither, the "session" key is never written. A null session is
                // still written as null under whichever branch applies.
                if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
                    result.putParcelable("session", this.session as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
                    result.putSerializable("session", this.session as Serializable?)
                }
                result.putBoolean("isResumeSession", this.isResumeSession)
                // trackId is nullable and may be stored as a null string, unlike the non-null
                // premium.
                result.putString("trackId", this.trackId)
                result.putString("premium", this.premium)
                return result
            }
    }

    /**
     * Every field has a default, so the action can be built with no arguments; context is then
     * "UNKNOWN" and overrideTabBar is false.
     */
    data class ActionLibraryFragmentToLibraryPaymentFragment(
        val direction: OGNavDirection? = null,
        val context: String? = "UNKNOWN",
        val overrideTabBar: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_libraryFragment_to_libraryPaymentFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same runtime type check as the session argument: direction is
                // written only if OGNavDirection is Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    result.putParcelable("direction", this.direction as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    result.putSerializable("direction", this.direction as Serializable?)
                }
                result.putString("context", this.context)
                result.putBoolean("overrideTabBar", this.overrideTabBar)
                return result
            }
    }

    companion object {
        /**
         * isExpert defaults to false, matching what fromBundle assumes when the key is absent.
         */
        fun actionLibraryFragmentToDordaToFragment(trackId: String, isExpert: Boolean = false): NavDirections =
            ActionLibraryFragmentToDordaToFragment(trackId, isExpert)
    }
}
