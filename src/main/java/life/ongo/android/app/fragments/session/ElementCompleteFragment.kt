/*
 * Element page shown when a session ends: it inflates the completion layout and reports completion
 * through the shared callbacks.
 */
package life.ongo.android.app.fragments.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

internal class ElementCompleteFragment : BaseElementFragment() {

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so complete() may fire more than once.
        callbacks?.complete()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_session_element_complete, container, false)
    }
}
