/*
 * Builds Navigation Component directions out of the profile screen. The companion factories return
 * NavDirections objects that pair an action id with the arguments the navigation controller hands
 * to the destination. Actions with arguments are data classes whose arguments Bundle is rebuilt on
 * every read. Actions without arguments are plain ActionOnlyNavDirections carrying only their
 * action id.
 */
package life.ongo.android.app.fragments.profile

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class ProfileFragmentDirections private constructor() {
  companion object {
    /**
     * The notificationType parameter is stored as the type property and sent under the bundle key
     * "type".
     */
    public fun actionToCommunityEntityDetail(entityId: String, notificationType: String): NavDirections =
        ActionToCommunityEntityDetail(entityId, notificationType)

    public fun actionToSessionSummary(sessionCompleteId: String): NavDirections =
        ActionToSessionSummary(sessionCompleteId)

    public fun actionProfileFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment)

    public fun actionProfileFragmentToProfileGoalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_profileGoalFragment)
  }

  public data class ActionToCommunityEntityDetail(
    public val entityId: String,
    public val type: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_communityEntityDetailFragment

    /**
     * The bundle keys must match the argument names the destination reads, or that destination
     * will not find its arguments.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("entityId", this.entityId)
        result.putString("type", this.type)
        return result
      }

    /**
     * Overrides the data-class default so logs show the full navigation action name instead of the
     * short class name.
     */
    public override fun toString(): String {
      return "ActionProfileFragmentToCommunityEntityDetailFragment(entityId=$entityId, type=$type)"
    }

  }

  public data class ActionToActivityDetail(
    public val workoutId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_profileRunSummaryFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // "workoutId" is the key ProfileRunSummaryFragmentArgs.fromBundle requires; renaming it on
        // only one side makes fromBundle throw IllegalArgumentException.
        result.putString("workoutId", this.workoutId)
        return result
      }

    public override fun toString(): String {
      return "ActionProfileFragmentToProfileRunSummaryFragment(workoutId=$workoutId)"
    }

  }

  public data class ActionToSessionSummary(
    public val sessionCompleteId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_sessionSummaryFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The key is "sessionCompleteId", the same as the property name.
        result.putString("sessionCompleteId", this.sessionCompleteId)
        return result
      }

    public override fun toString(): String {
      return "ActionProfileFragmentToSessionSummaryFragment(sessionCompleteId=$sessionCompleteId)"
    }

  }
}
