/*
 * Wraps a Boolean lambda as an ActivityResultCallback, handing every result to it as received.
 */
package life.ongo.android.app.fragments.session.summary

import androidx.activity.result.ActivityResultCallback

class SessionCompleteV2BooleanResultHandler(private val callback: (Boolean) -> (Unit)) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        callback(result)
    }
}
