/*
 * Collects the navigation actions that leave the community screen: to an entity, a video, payment
 * and search. Each companion factory returns a NavDirections. Every action except search is a data
 * class whose arguments getter copies its fields into a fresh Bundle each time it is read. Search
 * carries no arguments, so it uses ActionOnlyNavDirections with only the action id.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android.R
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

class CommunityFragmentDirections private constructor() {
    /**
     * Both fields are non-null, so the entity screen always receives a string under each key.
     */
    data class ActionCommunityFragmentToCommunityEntityFragment(
        val entityId: String,
        val type: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_communityFragment_to_communityEntityFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("entityId", this.entityId)
                result.putString("type", this.type)
                return result
            }
    }

    public companion object {
        fun actionToCommunityEntityFragment(entityId: String, type: String?): NavDirections =
            // A missing type falls back to the entity screen's default, "unknown".
            ActionCommunityFragmentToCommunityEntityFragment(entityId, type ?: "unknown")

        /**
         * Null values pass through unchanged and are stored as null strings under keys that are
         * still present, which CommunityVideoFragmentArgs.fromBundle accepts.
         */
        fun actionToCommunityVideoFragment(entityId: String?, videoUrl: String?): NavDirections =
            ActionCommunityFragmentToCommunityVideoFragment(entityId, videoUrl)

        /**
         * The defaults match CommunityCreateFragmentDirections, so an argument that is left out
         * arrives on the payment screen the same way from either screen.
         */
        fun actionToCommunityPaymentFragment(
            direction: OGNavDirection? = null,
            context: String? = "UNKNOWN",
            overrideTabBar: Boolean = false
        ): NavDirections = ActionCommunityFragmentToCommunityPaymentFragment(direction, context, overrideTabBar)

        /**
         * Search takes no arguments, so only the action id is sent.
         */
        fun actionCommunityFragmentToCommunitySearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_communityFragment_to_communitySearchFragment)
    }

    data class ActionCommunityFragmentToCommunityVideoFragment(
            public val entityId: String?,
            public val videoUrl: String?
    ) : NavDirections {
        /**
         * The value is read through a getter on each access instead of being stored, but it
         * resolves to the same resource id.
         */
        override val actionId: Int
            get() = R.id.action_communityFragment_to_communityVideoFragment

        override val arguments: Bundle
            get() = Bundle()
            .also {
            it.putString("entityId", this.entityId)
            it.putString("videoUrl", this.videoUrl)
        }
    }

    data class ActionCommunityFragmentToCommunityPaymentFragment(
        val direction: OGNavDirection? = null,
        val context: String? = "UNKNOWN",
        val overrideTabBar: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_communityFragment_to_communityPaymentFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Uses the same check as the create screen's payment action: Parcelable first,
                // then Serializable, and nothing is written if OGNavDirection is neither.
                if (Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    this.putParcelable("direction", this@ActionCommunityFragmentToCommunityPaymentFragment.direction)
                } else if (Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    this.putSerializable("direction", this@ActionCommunityFragmentToCommunityPaymentFragment.direction as Serializable?)
                }
                this.putString("context", this@ActionCommunityFragmentToCommunityPaymentFragment.context)
                this.putBoolean("overrideTabBar", this@ActionCommunityFragmentToCommunityPaymentFragment.overrideTabBar)
            }
    }
}
