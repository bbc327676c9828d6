/*
 * Pops the notes fragment's back stack whichever dialog button is pressed; the button index is
 * ignored.
 */
package life.ongo.android.app.fragments.session.summary

import android.content.DialogInterface
import helpers.SearchUtil

class SessionSummaryNotesDialogListener(private val fragment: SessionSummaryNotesFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        SearchUtil.findNavController(fragment).popBackStack()
    }
}
