// Stand-in for OneSignal's notification settings check (see com/onesignal/OneSignal.java), under the
// name the app calls: whether the app may show notifications.
package notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class SearchUtil {
    /** Whether notifications are on for the app. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the user blocked the app's notifications. */
    public static boolean isBlocked(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
