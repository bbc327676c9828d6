// Stand-in for OneSignal's subscription state (see OneSignal.java): whether push is subscribed and
// under which ids, as the JSON that a()'s callers put in a change record.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public final class v2_2 {
    public final String userId;
    public final String pushToken;
    public final boolean subscribed;

    public v2_2(String userId, String pushToken, boolean subscribed) {
        this.userId = userId;
        this.pushToken = pushToken;
        this.subscribed = subscribed;
    }

    public JSONObject a() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userId", userId == null ? JSONObject.NULL : userId);
        json.put("pushToken", pushToken == null ? JSONObject.NULL : pushToken);
        json.put("isSubscribed", subscribed);
        return json;
    }
}
