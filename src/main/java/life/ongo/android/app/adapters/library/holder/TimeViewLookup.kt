/*
 * Looks up the programSessionCardTime TextView inside the given view again on every invocation,
 * without caching.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import android.widget.TextView
import app.ongo.client.android.R

internal class TimeViewLookup(private val view: View) : () -> TextView {
    override fun invoke() = view.findViewById<TextView>(R.id.programSessionCardTime)
}
