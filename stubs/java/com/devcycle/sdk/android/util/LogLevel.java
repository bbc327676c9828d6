// Stand-in for DevCycle's Android SDK log level; see api/DVCClient.
package com.devcycle.sdk.android.util;

public enum LogLevel {
    ERROR(6);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
