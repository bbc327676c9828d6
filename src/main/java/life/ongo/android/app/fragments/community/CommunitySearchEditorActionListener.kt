/*
 * Runs a community search when the keyboard's search action fires. The field's text becomes the
 * view model query, the results are invalidated so they reload, and the keyboard is hidden.
 */
package life.ongo.android.app.fragments.community

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.text.k_2
import helpers.SearchUtil

class CommunitySearchEditorActionListener(
    val editText: EditText,
    val fragment: CommunitySearchFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val newQuery = editText.text.toString()
            // An empty query clears the search filter
            fragment.viewModel.query = if (newQuery.isEmpty()) null else newQuery
            k_2.C("community-search-enter-query", null)
            fragment.viewModel.invalidateSearch()
            SearchUtil.hideKeyboard(fragment)
        }
        // Returns true for every action, including ones that are not a search, so the editor's
        // default handling never runs.
        return true
    }
}
