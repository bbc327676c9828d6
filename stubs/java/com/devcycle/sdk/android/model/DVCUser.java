// Stand-in for DevCycle's Android SDK user (com.devcycle.sdk.android.model.DVCUser); see DVCClient.
package com.devcycle.sdk.android.model;

public final class DVCUser {
    public final String userId;

    DVCUser(String userId) {
        this.userId = userId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String userId;

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public DVCUser build() {
            return new DVCUser(userId);
        }
    }
}
