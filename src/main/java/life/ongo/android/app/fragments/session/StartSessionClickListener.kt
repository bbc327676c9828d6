/*
 * Click handler that starts a session: it marks the fragment's session manager as loading, then
 * asks it to initialize the given session, either fresh or resumed.
 */
package life.ongo.android.app.fragments.session

import android.view.View
import life.ongo.android.app.managers.OGSessionManager

internal class StartSessionClickListener(
        private val fragment: SessionFragment,
        private val sessionId: String,
        private val isResumeSession: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.sessionManager.status.value = OGSessionManager.Status.LOADING
        fragment.sessionManager.initializeSession(sessionId, isResumeSession)
    }

}
