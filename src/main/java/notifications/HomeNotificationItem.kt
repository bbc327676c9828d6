/*
 * Wraps either a notification or a header title for the home list; the getters are read-only
 * aliases of the constructor fields, both null by default.
 */
package notifications

import life.ongo.android.app.models.api.home.OGUserNotification

/**
 * One row of the home notifications list: a notification, or, with only a [title], the header of
 * an age group.
 */
data class HomeNotificationItem(
    val relatedNotification: OGUserNotification? = null,
    val title: String? = null
) {
    /** The names the notifications list reads them by. */
    val notification: OGUserNotification? get() = relatedNotification
    val header: String? get() = title
}
