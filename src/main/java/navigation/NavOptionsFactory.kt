package navigation

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.models.local.OGNavDirection

/** The navigation options screens open with, and directions that can travel in arguments. */
object NavOptionsFactory {

    /** Opens and closes a destination with the navigation library's default animations. */
    @JvmStatic
    fun defaultOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        .build()

    @JvmStatic
    fun create(): NavOptions = defaultOptions()

    @JvmStatic
    fun navOptions(): NavOptions = defaultOptions()

    /** [directions] as a parcelable OGNavDirection, for a screen that navigates on with it later. */
    @JvmStatic
    fun toOGNavDirection(directions: NavDirections): OGNavDirection =
        OGNavDirection(directions.arguments, directions.actionId)
}
