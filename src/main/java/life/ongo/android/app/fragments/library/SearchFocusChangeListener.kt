/*
 * On each focus change, tells the library fragment whether the search field is blank and whether
 * it has focus, so the fragment can switch the adapter's search mode.
 */
package life.ongo.android.app.fragments.library

import android.view.View
import android.widget.EditText

class SearchFocusChangeListener(
    val editText: EditText,
    val fragment: LibraryFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val query = editText.text
        fragment.updateAdapterSearchMode(query.isNullOrBlank(), hasFocus)
    }
}
