/*
 * Passes each observed value unchanged to the given function, and kind 0, 1 or any other makes the
 * same call.
 */
package life.ongo.android.app.fragments.community

import androidx.lifecycle.Observer

class MultiValueObserver(
    private val function: (Any?) -> Unit,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function(value)
            1 -> function(value)
            else -> function(value)
        }
    }
}
