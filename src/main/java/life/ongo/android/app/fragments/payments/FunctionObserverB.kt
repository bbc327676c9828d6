/*
 * Adapts one callback so it can serve both as a LiveData observer and as an activity-result
 * callback.
 */
package life.ongo.android.app.fragments.payments

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer

class FunctionObserverB(private val callback: (Any?) -> Unit) : Observer<Any?>, ActivityResultCallback<Any?> {
    override fun onActivityResult(t: Any?) {
        // A non-null result that is not a Uri throws ClassCastException here.
        callback(t as Uri?)
    }
    override fun onChanged(myParams: Any?) {
        callback(myParams)
    }
}
