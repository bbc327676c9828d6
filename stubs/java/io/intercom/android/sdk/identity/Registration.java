// Stand-in for Intercom's user registration; see ../Intercom.java.
package io.intercom.android.sdk.identity;

import io.intercom.android.sdk.UserAttributes;

public final class Registration {
    public static Registration create() {
        return new Registration();
    }

    /**
     * Keeps none of the given values, unlike Intercom's Registration.
     */
    public Registration withUserId(String userId) {
        return this;
    }

    public Registration withEmail(String email) {
        return this;
    }

    public Registration withUserAttributes(UserAttributes userAttributes) {
        return this;
    }
}
