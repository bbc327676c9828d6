/*
 * Starts a library search when the keyboard's search action is pressed.
 */
package life.ongo.android.app.fragments.library

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import helpers.SearchUtil

class SearchEditorActionListener(
    val fragment: LibraryFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            SearchUtil.handleSearch(this.fragment)
        }
        // Every editor action is reported as handled, search or not, so the keyboard's default
        // handling is skipped.
        return true
    }
}
