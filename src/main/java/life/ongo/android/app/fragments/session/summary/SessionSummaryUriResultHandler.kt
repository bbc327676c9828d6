/*
 * Relays each Uri? activity result, null included, directly to the wrapped lambda.
 */
package life.ongo.android.app.fragments.session.summary

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

class SessionSummaryUriResultHandler(private val callback: (Uri?) -> (Unit)) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        callback(result)
    }
}
