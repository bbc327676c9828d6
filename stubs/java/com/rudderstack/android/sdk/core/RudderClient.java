/*
 * Stand-in for RudderStack's Android SDK (com.rudderstack.android:core), which no registry here
 * serves. It keeps the identified user and logs each call; nothing is sent anywhere. The app only
 * creates a client when a write key and a data plane URL are set, and both are left empty.
 */
package com.rudderstack.android.sdk.core;

import android.content.Context;
import android.util.Log;

public class RudderClient {
    private static RudderClient instance;

    private String userId;

    /**
     * All three arguments are ignored here; RudderStack's getInstance configures its client from
     * them and sends events to the data plane.
     */
    public static synchronized RudderClient getInstance(Context context, String writeKey, RudderConfig config) {
        if (instance == null) {
            instance = new RudderClient();
        }
        return instance;
    }

    /** The third argument stands for the SDK's RudderOption; the app passes null. */
    public void identify(String userId, RudderTraits traits, Object option) {
        this.userId = userId;
        Log.d("RudderClient", "identify " + userId + " " + traits);
    }

    public void track(String event, RudderProperty properties) {
        Log.d("RudderClient", "track " + event + " " + properties + " user " + userId);
    }

    public void screen(String screenName, RudderProperty properties) {
        Log.d("RudderClient", "screen " + screenName + " " + properties + " user " + userId);
    }

    public void reset() {
        userId = null;
    }
}
