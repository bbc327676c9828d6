// Stand-in for DevCycle's Android SDK client (com.devcycle.sdk.android.api.DVCClient), which the
// registry does not serve: only the members the app calls. No feature flag service is reached: a
// flag answers the value the SDK's cached configuration holds for it (SharedPreferences file
// "com.devcycle.sdk.android.cached_data", key "IDENTIFIED_CONFIG", JSON {"variables": {"<key>":
// {"value": ...}}}), else its default, off, as OGFeatureFlags gives for every flag.
package com.devcycle.sdk.android.api;

import android.content.Context;

import org.json.JSONObject;

import com.devcycle.sdk.android.model.DVCUser;
import com.devcycle.sdk.android.model.PopulatedUser;
import com.devcycle.sdk.android.model.Variable;

public final class DVCClient {
    private final Context context;

    /** No flag service is reached, so the key, the user and the service addresses are not used. */
    public DVCClient(Context context, String sdkKey, PopulatedUser user, String apiUrl, String eventsUrl) {
        this.context = context;
    }

    /** The variable for a flag key: its cached value, or with none the default, false. */
    public Variable j(String key) {
        String config = context.getSharedPreferences("com.devcycle.sdk.android.cached_data", Context.MODE_PRIVATE)
                .getString("IDENTIFIED_CONFIG", null);
        try {
            JSONObject variable = config == null ? null : new JSONObject(config).getJSONObject("variables").optJSONObject(key);
            if (variable != null && variable.has("value")) {
                return new Variable(variable.get("value"));
            }
        } catch (org.json.JSONException e) {
            // An unreadable cache is as good as none.
        }
        return new Variable(Boolean.FALSE);
    }

    /** Identifies the signed-in user; no flag of the cached configuration depends on who it is. */
    public static void f(DVCClient client, DVCUser user) {
    }

    /** Resets to an anonymous user. */
    public static void h(DVCClient client) {
    }
}
