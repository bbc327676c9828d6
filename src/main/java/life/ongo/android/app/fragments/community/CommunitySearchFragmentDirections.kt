/*
 * Holds the one navigation action from the search screen to an entity screen and packs entityId
 * and type into a new Bundle on each read. The companion has no factory, so callers construct
 * ActionToCommunityEntity directly.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ongo.client.android.R

class CommunitySearchFragmentDirections private constructor() {
    data class ActionToCommunityEntity(
        val entityId: String,
        val type: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_communitySearchFragment_to_communityEntityFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("entityId", this.entityId)
                result.putString("type", this.type)
                return result
            }
    }

    public companion object
}
