/*
 * Function object that finds the header title TextView by id inside the given view, looking it up
 * again on every call.
 */
package life.ongo.android.app.adapters.library.holder

import android.view.View
import android.widget.TextView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class LibraryOverviewHeaderTextViewInitializer(private val view: View) : () -> TextView {
    override fun invoke() = view.findViewById<TextView>(R.id.libraryPackHeaderTitle)
}
