/*
 * Kind 9 reloads the target fragment and ignores the value; every other kind passes the value to
 * the target as a one-argument function.
 */
package app.listeners2

import androidx.lifecycle.Observer
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment

/** Shared observer; [kind] selects the body [onChanged] runs for [target]. */
class MultiListener(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // The session overview reloads when the selected session changes.
            9 -> (target as LibrarySessionOverviewFragment).reload()
            else -> {
                // A target that is not a (Any?) -> Unit fails here with ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit).invoke(value)
            }
        }
    }
}
