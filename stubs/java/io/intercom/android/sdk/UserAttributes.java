// Stand-in for Intercom's user attributes; see Intercom.java.
package io.intercom.android.sdk;

public final class UserAttributes {
    public final String userId;
    public final String email;
    public final String name;

    UserAttributes(String userId, String email, String name) {
        this.userId = userId;
        this.email = email;
        this.name = name;
    }

    public static final class Builder {
        private String userId;
        private String email;
        private String name;

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(userId, email, name);
        }
    }
}
