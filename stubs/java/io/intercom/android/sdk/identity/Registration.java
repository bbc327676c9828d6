// Stand-in for Intercom's user registration; see ../Intercom.java.
package io.intercom.android.sdk.identity;

import io.intercom.android.sdk.UserAttributes;

public final class Registration {
    public String userId;
    public String email;
    public UserAttributes userAttributes;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public Registration withUserAttributes(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
        return this;
    }
}
