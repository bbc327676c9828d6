/*
 * Bridges ActivityResultCallback to a Boolean lambda, invoking it once per delivered result.
 */
package life.ongo.android.app.fragments.session.summary

import androidx.activity.result.ActivityResultCallback

class SessionSummaryBooleanResultHandler(private val callback: (Boolean) -> (Unit)) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        callback(result)
    }
}
