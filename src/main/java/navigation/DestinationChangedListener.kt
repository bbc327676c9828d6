/*
 * Keeps a navigation bar's checked item in step with the NavController by checking each menu item
 * whose id matches the new destination or any of its parent graphs. The bar is held through a weak
 * reference.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class DestinationChangedListener(
    val menuRef: WeakReference<NavigationBarView>,
    val navController: NavController
) : NavController.OnDestinationChangedListener {
    // region OnDestinationChangedListener
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = menuRef.get()
        if (view == null) {
            // Once the bar has been collected, the listener unregisters itself, so later
            // destination changes no longer reach it.
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        val size = menu.size()
        for (index in 0 until size) {
            val item = menu.getItem(index)
            if (destination.hasDestinationId(item.itemId)) {
                item.isChecked = true
            }
        }
    }
    // endregion
}
