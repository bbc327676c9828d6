/*
 * openDeepLink's default works only when the implementer is a Fragment. Any other implementer gets
 * a no-op unless it overrides the method.
 */
package listeners

import androidx.fragment.app.Fragment
import helpers.SearchUtil

/** What the home feed's cards ask of the screen that shows them. */
interface HomeCardClickListener {

    fun showMessage(message: String)

    /** A tapped card opens its deep link; a fragment opens it as a link from itself. */
    fun openDeepLink(deepLink: String?) {
        (this as? Fragment)?.let { SearchUtil.openUrl(it, deepLink) }
    }
}
