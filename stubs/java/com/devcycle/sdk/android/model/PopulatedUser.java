// Stand-in for DevCycle's Android SDK populated user (the user with its device data); see DVCClient.
package com.devcycle.sdk.android.model;

import android.content.Context;

public final class PopulatedUser {
    public final String userId;
    public final boolean isAnonymous;

    PopulatedUser(String userId, boolean isAnonymous) {
        this.userId = userId;
        this.isAnonymous = isAnonymous;
    }

    /** A user without an id is anonymous and takes the stored anonymous id. */
    public static PopulatedUser fromUserParam(DVCUser user, Context context, String anonymousUserId) {
        if (user.userId != null) {
            return new PopulatedUser(user.userId, false);
        }
        return new PopulatedUser(anonymousUserId, true);
    }
}
