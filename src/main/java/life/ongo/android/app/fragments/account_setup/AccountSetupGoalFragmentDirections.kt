/*
 * Builds the one navigation action from the goal step of account setup to the payment screen. It
 * packs an optional direction, a context string and a tab-bar flag into a Bundle under fixed keys,
 * which the receiving screen reads by the same names. The class cannot be created; callers use the
 * companion factory.
 */
package life.ongo.android.app.fragments.account_setup

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.models.local.OGNavDirection
import java.io.Serializable

public class AccountSetupGoalFragmentDirections private constructor() {
  private data class ActionAccountSetupGoalFragmentToAccountSetupPaymentFragment(
    public val direction: OGNavDirection? = null,
    public val context: String? = "UNKNOWN",
    public val overrideTabBar: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_accountSetupGoalFragment_to_accountSetupPaymentFragment

    public override val arguments: Bundle
      @CheckResult
      get() {
        val result = Bundle()
        // Which put runs depends only on OGNavDirection's type. A null direction is still written,
        // as a null value under "direction".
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

  public companion object {
    /**
     * The defaults match the data class, so a call with no arguments yields a null direction,
     * "UNKNOWN" and false.
     */
    @CheckResult
    public fun actionAccountSetupGoalFragmentToAccountSetupPaymentFragment(
      direction: OGNavDirection? = null,
      context: String? = "UNKNOWN",
      overrideTabBar: Boolean = false,
    ): NavDirections =
        ActionAccountSetupGoalFragmentToAccountSetupPaymentFragment(direction, context,
        overrideTabBar)
  }
}
