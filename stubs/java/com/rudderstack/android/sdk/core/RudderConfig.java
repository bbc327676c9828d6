/* Stand-in for RudderStack's RudderConfig (see RudderClient): the settings the app sets, which a
   client that sends nothing does not use. */
package com.rudderstack.android.sdk.core;

public class RudderConfig {
    public static class Builder {
        public Builder withDataPlaneUrl(String url) {
            return this;
        }

        public Builder withTrackLifecycleEvents(boolean track) {
            return this;
        }

        public Builder withRecordScreenViews(boolean record) {
            return this;
        }

        /**
         * Keeps none of the builder's settings, unlike RudderStack's RudderConfig.
         */
        public RudderConfig build() {
            return new RudderConfig();
        }
    }
}
