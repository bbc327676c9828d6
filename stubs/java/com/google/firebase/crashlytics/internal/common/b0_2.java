// Stand-in for Firebase Crashlytics' report with its session id (Crashlytics is not served):
// c() = the session id, b() = the report file. Nothing in this app sends reports.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public final class b0_2 {
    private final String sessionId;
    private final File reportFile;

    public b0_2(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String c() {
        return sessionId;
    }

    public File b() {
        return reportFile;
    }
}
