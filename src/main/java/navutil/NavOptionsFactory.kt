/*
 * Builds the NavOptions used for app navigation, wiring navigation-ui's stock animations to the
 * four transitions, and turns a NavDirections into an OGNavDirection. Every accessor builds a new
 * NavOptions on each call.
 */
package navutil

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import life.ongo.android.app.models.local.OGNavDirection

/**
 * The navigation options the app's screens navigate with (navigation-ui's default slide and fade
 * animations), and the parcelable form of a direction that a paywall hands on.
 */
object NavOptionsFactory {
    @JvmStatic
    fun defaultOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(androidx.navigation.ui.R.anim.nav_default_enter_anim)
        .setExitAnim(androidx.navigation.ui.R.anim.nav_default_exit_anim)
        .setPopEnterAnim(androidx.navigation.ui.R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(androidx.navigation.ui.R.anim.nav_default_pop_exit_anim)
        .build()

    /**
     * create and navOptions are alternate names for defaultOptions.
     */
    @JvmStatic
    fun create(): NavOptions = defaultOptions()

    @JvmStatic
    fun navOptions(): NavOptions = defaultOptions()

    /**
     * Copies the direction's argument bundle and action id; the direction itself is not kept.
     */
    @JvmStatic
    fun toOGNavDirection(directions: NavDirections): OGNavDirection = OGNavDirection(directions.arguments, directions.actionId)
}
