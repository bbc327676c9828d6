/*
 * A single Java-callable helper whose broadcast carries a package restriction, so receivers in
 * other apps never get the action.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.content.Intent

/** Signals between the screens and the app's services. */
object e_2 {

    /** Sends a broadcast with [action] to this app's own receivers. */
    @JvmStatic
    fun g(action: String, context: Context) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}
