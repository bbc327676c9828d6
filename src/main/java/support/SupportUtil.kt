/*
 * Two support entry points, both accepting a null activity at the type level.
 */
package support

import androidx.fragment.app.FragmentActivity

/**
 * The app's support channel: the in-app messenger or an email to support (OGSupportUtil).
 */
interface SupportUtil {
    fun sendSupportEmail(activity: FragmentActivity?)

    fun openSupport(activity: FragmentActivity?)
}
