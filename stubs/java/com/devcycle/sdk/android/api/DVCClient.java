// Stand-in for DevCycle's Android SDK client (com.devcycle.sdk.android.api.DVCClient), which the
// registry does not serve: only the members the app calls. No feature flag service is reached: a
// flag is not evaluated and answers its default, off, as OGFeatureFlags gives for every flag.
package com.devcycle.sdk.android.api;

import android.content.Context;

import com.devcycle.sdk.android.model.DVCUser;
import com.devcycle.sdk.android.model.PopulatedUser;
import com.devcycle.sdk.android.model.Variable;

public final class DVCClient {
    public final Context context;
    public final String sdkKey;
    public PopulatedUser user;
    public final String apiUrl;
    public final String eventsUrl;

    public DVCClient(Context context, String sdkKey, PopulatedUser user, String apiUrl, String eventsUrl) {
        this.context = context;
        this.sdkKey = sdkKey;
        this.user = user;
        this.apiUrl = apiUrl;
        this.eventsUrl = eventsUrl;
    }

    /** The variable for a flag key; with no evaluated configuration it holds the default, false. */
    public Variable j(String key) {
        return new Variable(key, Boolean.FALSE);
    }

    /** Identifies the signed-in user. */
    public static void f(DVCClient client, DVCUser user) {
        client.user = PopulatedUser.fromUserParam(user, client.context, null);
    }

    /** Resets to an anonymous user. */
    public static void h(DVCClient client) {
        client.user = PopulatedUser.fromUserParam(DVCUser.builder().build(), client.context, null);
    }
}
