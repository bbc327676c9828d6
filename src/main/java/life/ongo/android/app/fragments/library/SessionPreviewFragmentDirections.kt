/*
 * Navigation action from the session preview to the payment screen. Its arguments Bundle carries
 * the optional direction, the context string and the tab-bar flag.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

class SessionPreviewFragmentDirections {
    /**
     * This sends the same three keys as the payment action from the program preview, under a
     * different actionId.
     */
    data class ActionToPaywall(
        val direction: OGNavDirection?,
        val context: String?,
        val overrideTabBar: Boolean
    ) : NavDirections {
        /**
         * The defaults are no direction, a context of "UNKNOWN", and no tab bar override.
         */
        constructor(): this(null,
            "UNKNOWN", false)

        /**
         * Equality comes from the three constructor values, since this is a data class. The action
         * id is the same for every instance.
         */
        override val actionId: Int = R.id.action_SessionPreviewFragment_to_PaymentFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so editing the returned one
                // leaves the action unchanged.
                val result = Bundle()
                // If OGNavDirection is neither Parcelable nor Serializable, "direction" is never
                // written.
                if (Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    // The class check alone picks the put. A null direction is still written, as a
                    // null value under the key.
                    result.putParcelable("direction", this.direction as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    result.putSerializable("direction", this.direction as Serializable?)
                }
                // The destination must read these values under these exact key names.
                result.putString("context", this.context)
                result.putBoolean("overrideTabBar", this.overrideTabBar)
                return result
            }

    }

    companion object
}
