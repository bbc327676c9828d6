/*
 * Navigates from the clicked view to the notes fragment with default options and no arguments; a
 * null view throws.
 */
package sessionsummary

import android.view.View
import androidx.navigation.Navigation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import navutil.NavOptionsFactory

class NotesClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        val controller = Navigation.findNavController(view!!)
        controller.navigate(R.id.sessionSummaryNotesFragment, null, NavOptionsFactory.defaultOptions())
    }
}
