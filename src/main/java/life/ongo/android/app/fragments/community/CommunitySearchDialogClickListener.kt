/*
 * Handles a pick in the page list. The zero-based item index becomes a one-based page, so picking
 * the third item (which = 2) sets page 3, copies it into pageNumber and reruns the search.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface

class CommunitySearchDialogClickListener(
    val fragment: CommunitySearchFragment
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.page = which + 1
        fragment.viewModel.pageNumber.value = fragment.viewModel.page
        fragment.viewModel.invalidateSearch()
    }
}
