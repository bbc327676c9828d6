// Stand-in for the network response callback of Google Analytics for Firebase's measurement
// runtime; see f7_2.java.
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.Map;

public interface o2_2 {
    void b(String name, int responseCode, Throwable error, byte[] response, Map<String, List<String>> headers);
}
