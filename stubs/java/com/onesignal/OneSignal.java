// Stand-in for the OneSignal push SDK (com.onesignal.OneSignal), which the registry does not serve:
// only the members the app calls, under the names it calls them. No push service is reached; it
// keeps the external user id and the opened-notification handler it is given.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static String externalUserId;
    /** Handler for opened notifications. */
    public static OSNotificationOpenedHandler n;
    /** Whether a permission prompt is pending; the stand-in never asks. */
    public static boolean o;

    /** Initializes with the application context. */
    public static void z(Context context) {
    }

    /** Sets the OneSignal app id. */
    public static void Q(String id) {
    }

    /** Prompts for push permission. */
    public static void h() {
    }

    /** Sets the external user id; an empty id removes it. */
    public static void R(String id, String authHash, Object handler) {
        externalUserId = id == null || id.isEmpty() ? null : id;
    }

    /** Whether the named call must wait for user privacy consent; the stand-in needs none. */
    public static boolean T(String methodName) {
        return false;
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    /**
     * Nested here with public fields; OneSignal's OSNotificationOpenedResult is a top-level class
     * read through getAction() and getNotification().
     */
    public static final class OSNotificationOpenedResult {
        public final OSNotificationAction action;
        public final OSNotification notification;

        public OSNotificationOpenedResult(OSNotificationAction action, OSNotification notification) {
            this.action = action;
            this.notification = notification;
        }
    }

    public static final class OSNotificationAction {
        public final String actionId;
        /**
         * A String here; OneSignal's getType() returns the OSNotificationAction.ActionType enum.
         */
        public final String type;

        public OSNotificationAction(String actionId, String type) {
            this.actionId = actionId;
            this.type = type;
        }
    }

    public static final class OSNotification {
        public final String notificationId;
        public final String title;
        public final String body;
        public final String sound;

        public OSNotification(String notificationId, String title, String body, String sound) {
            this.notificationId = notificationId;
            this.title = title;
            this.body = body;
            this.sound = sound;
        }
    }
}
