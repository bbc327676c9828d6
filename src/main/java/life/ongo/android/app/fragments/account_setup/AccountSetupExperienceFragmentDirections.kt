/*
 * Builds the navigation actions that leave the experience step of account setup. One goes to the
 * payment screen and packs an optional direction, a context string and a tab-bar flag into a
 * Bundle. The other goes to the goal step and carries no arguments. The private constructor means
 * callers only use the companion factories.
 */
package life.ongo.android.app.fragments.account_setup

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.models.local.OGNavDirection
import java.io.Serializable

public class AccountSetupExperienceFragmentDirections private constructor() {
  private data class ActionAccountSetupExperienceFragmentToAccountSetupPaymentFragment(
    public val direction: OGNavDirection? = null,
    public val context: String? = "UNKNOWN",
    public val overrideTabBar: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_accountSetupExperienceFragment_to_accountSetupPaymentFragment

    public override val arguments: Bundle
      @CheckResult
      get() {
        val result = Bundle()
        // The type check is fixed when the code is compiled, so at most one branch runs; if
        // OGNavDirection were neither Parcelable nor Serializable, no "direction" key would be
        // written.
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
     * The paywallContext argument is stored under the "context" key, so the receiving screen reads
     * it by that name. With no arguments the Bundle holds a null direction, "UNKNOWN" and false.
     */
    @CheckResult
    public fun actionToPaywall(
      direction: OGNavDirection? = null,
      paywallContext: String? = "UNKNOWN",
      overrideTabBar: Boolean = false,
    ): NavDirections =
        ActionAccountSetupExperienceFragmentToAccountSetupPaymentFragment(direction, paywallContext,
        overrideTabBar)

    @CheckResult
    public fun actionAccountSetupExperienceFragmentToAccountSetupGoalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountSetupExperienceFragment_to_accountSetupGoalFragment)
  }
}
