/*
 * Forwards each Boolean activity result to the supplied lambda without altering it.
 */
package life.ongo.android.app.fragments.session.summary

import androidx.activity.result.ActivityResultCallback

class SessionSummaryActivityResultHandler(private val callback: (Boolean) -> (Unit)) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        callback(result)
    }
}
