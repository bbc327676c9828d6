/*
 * Adapts a nullable-Uri lambda to ActivityResultCallback, passing the result on as is, including
 * null.
 */
package life.ongo.android.app.fragments.session.summary

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class SessionSummaryUriCallback(private val callback: (Uri?) -> (Unit)) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        callback(result)
    }
}
