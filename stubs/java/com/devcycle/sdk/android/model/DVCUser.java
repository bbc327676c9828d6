// Stand-in for DevCycle's Android SDK user (com.devcycle.sdk.android.model.DVCUser); see DVCClient.
package com.devcycle.sdk.android.model;

public final class DVCUser {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The id is dropped here, while DevCycle's builder keeps it.
         */
        public Builder withUserId(String userId) {
            return this;
        }

        public DVCUser build() {
            return new DVCUser();
        }
    }
}
