/*
 * Builds the navigation action from the community create screen to the payment screen. The
 * companion factory passes its three arguments, with the same defaults, into a data class. That
 * class's actionId names the nav-graph action, and its arguments getter packs the fields into a
 * new Bundle on every read under the keys "direction", "context" and "overrideTabBar".
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android.R
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

class CommunityCreateFragmentDirections private constructor() {
    public companion object {
        fun actionToCommunityCreatePaymentFragment(
            direction: OGNavDirection? = null,
            context: String? = "UNKNOWN",
            overrideTabBar: Boolean = false
        ): NavDirections = ActionCommunityCreateFragmentToCommunityPaymentFragment(direction, context, overrideTabBar)
    }

    data class ActionCommunityCreateFragmentToCommunityPaymentFragment(
        val direction: OGNavDirection? = null,
        val context: String? = "UNKNOWN",
        val overrideTabBar: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_communityCreateFragment_to_communityPaymentFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The direction goes in as a Parcelable when OGNavDirection implements Parcelable,
                // otherwise as a Serializable. If it is neither, no "direction" key is written at
                // all, and a null direction is written as a null value under the key.
                if (Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    this.putParcelable("direction", this@ActionCommunityCreateFragmentToCommunityPaymentFragment.direction)
                } else if (Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    this.putSerializable("direction", this@ActionCommunityCreateFragmentToCommunityPaymentFragment.direction as Serializable?)
                }
                this.putString("context", this@ActionCommunityCreateFragmentToCommunityPaymentFragment.context)
                this.putBoolean("overrideTabBar", this@ActionCommunityCreateFragmentToCommunityPaymentFragment.overrideTabBar)
            }
    }
}
