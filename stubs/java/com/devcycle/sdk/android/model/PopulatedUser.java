// Stand-in for DevCycle's Android SDK populated user (the user with its device data); see DVCClient.
package com.devcycle.sdk.android.model;

import android.content.Context;

public final class PopulatedUser {
    public static PopulatedUser fromUserParam(DVCUser user, Context context, String anonymousUserId) {
        // Unlike DevCycle's, this keeps no user or device data.
        return new PopulatedUser();
    }
}
