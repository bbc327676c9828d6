/*
 * Maps one click to one of five fixed actions, chosen by `kind` when the listener is built, with
 * `holder` cast to the type that action needs. Kinds 0 to 3 pick the first four branches, and any
 * other value dismisses a tip dialog, so an unknown kind ends up there.
 */
package ui.clicks

import android.app.Activity
import android.view.View
import io.intercom.android.sdk.helpcenter.component.HelpCenterUiComponentsKt
import life.ongo.android.app.fragments.account_setup.AccountSetupGoalFragment
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.misc.CommunityInfoTipDialogFragment

// Shared click listener; kind selects which target the holder is and what the click does.
class RoutedClickListener(val holder: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> HelpCenterUiComponentsKt.c(holder as Activity, v)
            1 -> (holder as AccountSetupGoalFragment).onNextSelected()
            // Clears all options first, then checks option 1; in the reverse order the clear would
            // uncheck it again.
            2 -> (holder as CommunityReportDialogFragment).apply { clearSelections(); optionChecked1.set(true) }
            // Passes a fixed selection triple, the same on every click.
            3 -> (holder as CommunityShareFragment).onTypeSelected(Triple(1, true, false))
            else -> (holder as CommunityInfoTipDialogFragment).dismiss()
        }
    }
}
