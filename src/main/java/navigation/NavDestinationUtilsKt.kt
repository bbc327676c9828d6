package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration

/**
 * True when this destination, or any graph that contains it, has the given id.
 */
fun NavDestination.hasDestinationId(@IdRes destinationId: Int): Boolean {
    return hierarchy.any { it.id == destinationId }
}

/**
 * Same check against a set of ids. An empty set always gives false.
 */
fun NavDestination.hasDestination(destinationIds: Set<Int>): Boolean {
    return hierarchy.any { destinationIds.contains(it.id) }
}

fun handleNavigateUp(
    navController: NavController,
    configuration: AppBarConfiguration
): Boolean {
    val openableLayout = configuration.openableLayout
    val destination = navController.currentDestination
    return when {
        // At a top-level destination with a drawer: open the drawer instead of navigating up
        openableLayout != null && destination != null &&
                destination.hasDestination(configuration.topLevelDestinations) -> {
            openableLayout.open()
            true
        }
        // This is reached when there is no drawer, no current destination, or the destination is
        // not top-level. navigateUp returns false when there is nothing to go up to.
        navController.navigateUp() -> true
        // Navigation could not go up: defer to the configured fallback listener
        else -> configuration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false
    }
}
