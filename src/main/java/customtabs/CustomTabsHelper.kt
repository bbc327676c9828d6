/*
 * prepareIntent changes the intent it is given rather than returning a new one.
 */
package customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient

/**
 * Finds a browser that serves Custom Tabs, and marks the app as the referrer of the pages it opens.
 */
object CustomTabsHelper {
    /** The package of the default (or else any) Custom Tabs browser; null when there is none. */
    fun getPackageNameToUse(context: Context): String? = CustomTabsClient.getPackageName(context, null)

    fun prepareIntent(context: Context, intent: Intent) {
        // The android-app scheme with the package name is how EXTRA_REFERRER names an app rather
        // than a web page.
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
    }
}
