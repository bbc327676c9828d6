/*
 * Describes the navigation action to the payments destination. It packs an optional direction, a
 * context label and a tab-bar override flag into a Bundle under fixed keys.
 */
package life.ongo.android.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

class MainNavDirections {
    companion object

    data class ActionToPaywall(val direction: OGNavDirection? = null, val context: String? = "UNKNOWN",
                              val overrideTabBar: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_payments

        override val arguments: Bundle get() = Bundle().apply {
            // Tests the argument class at runtime: a Parcelable direction is stored with
            // putParcelable, otherwise a Serializable one with putSerializable, and if it is
            // neither the key is left out.
            if(Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                putParcelable("direction", direction)
            } else if(Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                putSerializable("direction", direction as Serializable?)
            }
            putString("context", context)
            putBoolean("overrideTabBar", overrideTabBar)
        }
    }
}
