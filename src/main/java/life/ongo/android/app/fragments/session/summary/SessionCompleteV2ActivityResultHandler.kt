/*
 * Adapts a (Boolean) -> Unit lambda to ActivityResultCallback, passing each Boolean result
 * straight through unchanged.
 */
package life.ongo.android.app.fragments.session.summary

import androidx.activity.result.ActivityResultCallback

class SessionCompleteV2ActivityResultHandler(private val callback: (Boolean) -> (Unit)) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        callback(result)
    }
}
