/* Stand-in for RudderStack's RudderProperty (see RudderClient): an event's properties. */
package com.rudderstack.android.sdk.core;

import java.util.HashMap;
import java.util.Map;

public class RudderProperty extends HashMap<String, Object> {
    public RudderProperty putValue(Map<String, ?> values) {
        if (values != null) {
            putAll(values);
        }
        return this;
    }
}
