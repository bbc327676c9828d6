// Stand-in for Intercom's user attributes; see Intercom.java.
package io.intercom.android.sdk;

public final class UserAttributes {
    public static final class Builder {
        public Builder withUserId(String userId) {
            return this;
        }

        public Builder withEmail(String email) {
            return this;
        }

        public Builder withName(String name) {
            return this;
        }

        /**
         * Keeps none of the given values, unlike Intercom's builder.
         */
        public UserAttributes build() {
            return new UserAttributes();
        }
    }
}
