// Stand-in for the log of Google Analytics for Firebase's measurement runtime, written to Logcat;
// see f7_2.java.
package com.google.android.gms.measurement.internal;


public final class s3_2 {
    private final Log log = new Log();

    public Log c() {
        return log;
    }

    public static final class Log {
        /** Verbose messages. */
        public final Level Q = new Level(android.util.Log.VERBOSE);
        /** Errors. */
        public final Level v = new Level(android.util.Log.ERROR);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void b(Object first, String message) {
            android.util.Log.println(priority, "FA", message + ": " + first);
        }

        public void c(String message, Object first, Object second) {
            android.util.Log.println(priority, "FA", message + ": " + first + ", " + second);
        }
    }
}
