/*
 * Goal row holder that keeps its text binding and an other-reason flag.
 */
package life.ongo.android.app.adapters.profile.holder

import android.content.res.Resources
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.databinding.TextInputBinding

class ProfileGoalViewHolder(
    val binding: TextInputBinding,
    val otherReasonEnabled: Boolean
) : BaseProfileViewHolder(binding.root) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy, so the string is loaded once from the root view's context on first access.
     */
    val otherReasonString by lazy { resources.getString(R.string.profile_goal_other) }

    val resources: Resources
        get() = binding.root.context.resources
}
