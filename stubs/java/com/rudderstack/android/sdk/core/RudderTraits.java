/* Stand-in for RudderStack's RudderTraits (see RudderClient): the user's traits as a map. */
package com.rudderstack.android.sdk.core;

import java.util.HashMap;

public class RudderTraits extends HashMap<String, Object> {
    public RudderTraits putCreatedAt(String createdAt) {
        put("createdAt", createdAt);
        return this;
    }
}
