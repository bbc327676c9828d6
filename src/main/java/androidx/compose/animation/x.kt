/*
 * A single static navigation helper that keeps a stale navigation action from crashing the app.
 */
package androidx.compose.animation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import logging.Logger

/** Navigation helper shared by fragments and click listeners. */
object x {

    /**
     * Navigates with [directions]. A second tap that arrives after the first navigation already
     * left the screen names an action the new destination lacks; that is logged, not thrown.
     */
    @JvmStatic
    fun Y(navController: NavController, directions: NavDirections) {
        try {
            navController.navigate(directions)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException, which NavController throws for an action unknown at
            // the current destination, is caught; other failures still propagate.
            Logger.logException(e)
        }
    }
}
