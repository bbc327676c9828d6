/*
 * Reads the search field when the keyboard's search action fires, sends the query to the preview
 * fragment's view model and hides the keyboard.
 */
package life.ongo.android.app.fragments.settings

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import helpers.hideKeyboard

/** Keyboard listener to trigger searching when user presses the search button. */
class SearchEditorActionListener(
    private val editText: EditText,
    private val fragment: PreviewTracksFragment
) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      val query = editText.text.toString()
      // A blank field is sent as null rather than as text.
      fragment.viewModel.updateSearchQuery(if (query.isEmpty()) null else query)
      fragment.hideKeyboard()
    }
    // True is returned for every action, so non-search keyboard actions are consumed as well and
    // do nothing.
    return true
  }
}
