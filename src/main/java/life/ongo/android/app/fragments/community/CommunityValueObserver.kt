/*
 * Forwards each observed value unchanged to the given function, and the kind value does not change
 * what is called.
 */
package life.ongo.android.app.fragments.community

import androidx.lifecycle.Observer

class CommunityValueObserver(
    private val function: (Any?) -> Unit,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
