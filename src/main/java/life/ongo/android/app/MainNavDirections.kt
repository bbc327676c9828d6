package life.ongo.android.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.n_2
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

class MainNavDirections {
    companion object

    /**
     * Defaults are a null direction, a context of "UNKNOWN" and overrideTabBar false.
     */
    data class ActionPayments(val direction: OGNavDirection? = null, val context: String? = "UNKNOWN",
                              val overrideTabBar: Boolean = false) : n_2 {
        override fun getActionId(): Int = R.id.action_payments

        override fun getArguments(): Bundle = Bundle().apply {
            // Picks Parcelable or Serializable from OGNavDirection's type at runtime. If it is
            // neither, the direction is left out of the bundle.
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
