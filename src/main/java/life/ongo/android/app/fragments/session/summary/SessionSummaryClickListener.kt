/*
 * On any click, asks the fragment's view model to load the summary for the stored id, passing
 * false.
 */
package life.ongo.android.app.fragments.session.summary

import android.view.View

class SessionSummaryClickListener(private val fragment: SessionSummaryFragment, private val sessionCompleteId: String): View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.loadSessionSummary(sessionCompleteId, false)
    }
}
