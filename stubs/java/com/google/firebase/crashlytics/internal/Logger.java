// Stand-in for Firebase Crashlytics' internal logger (Crashlytics is not served); only the members
// the app's merged dispatchers call, under the names they call: B = debug, h0 = warning.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public void B(String text) {
        // Always logs; Crashlytics' logger writes debug lines only when Log.isLoggable allows
        // them.
        Log.d("FirebaseCrashlytics", text);
    }

    public void h0(String text, Throwable throwable) {
        Log.w("FirebaseCrashlytics", text, throwable);
    }
}
