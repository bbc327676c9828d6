/*
 * Click handler that navigates from the profile screen to the goal screen. The clicked view must
 * sit inside a navigation host, or findNavController throws.
 */
package life.ongo.android.app.adapters.profile.holder

import android.view.View
import androidx.navigation.Navigation
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections

class GoalNavigationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view
            .let { ProfileFragmentDirections.actionProfileFragmentToProfileGoalFragment() }
            .let { Navigation.findNavController(view).navigate(it) }
    }

}
