/*
 * Describes two navigation actions leaving the dordaToFragment destination. Each is a data class
 * that implements NavDirections by pairing an action id from R with a new Bundle built on every
 * read of arguments. The payment action carries an optional OGNavDirection, a context string and a
 * tab-bar flag. The session-preview action writes the keys that
 * SessionPreviewFragmentArgs.fromBundle reads back.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.local.OGNavDirection

class DordaToFragmentDirections {
    data class ActionDordaToFragmentToPaymentFragment(
        val direction: OGNavDirection?,
        val context: String?,
        val overrideTabBar: Boolean
    ) : NavDirections {
        /**
         * The no-argument form sends a null direction, the context "UNKNOWN" and overrideTabBar
         * false.
         */
        constructor(): this(null,
            "UNKNOWN", false)

        override val actionId: Int = R.id.action_dordaToFragment_to_paymentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type checks choose the Bundle writer that OGNavDirection supports; if it is
                // neither Parcelable nor Serializable, no "direction" key is written at all, while
                // a null direction is still stored under the key.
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

    data class ActionDordaToFragmentToSessionPreviewFragment(
        val sessionId: String,
        val isSingle: Boolean,
        val isDownloaded: Boolean,
        val premium: String,
        val isExpert: Boolean,
        val isResumeSession: Boolean,
        val trackId: String?,
        val session: OGSession?) : NavDirections {

        override val actionId: Int = R.id.action_dordaToFragment_to_sessionPreviewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("sessionId", this.sessionId)
                result.putBoolean("isSingle", this.isSingle)
                result.putBoolean("isDownloaded", this.isDownloaded)
                result.putString("premium", this.premium)
                result.putBoolean("isExpert", this.isExpert)
                result.putBoolean("isResumeSession", this.isResumeSession)
                result.putString("trackId", this.trackId)
                if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
                    result.putParcelable("session", this.session as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
                    result.putSerializable("session", this.session as Serializable?)
                }
                return result
            }
    }

    companion object
}
