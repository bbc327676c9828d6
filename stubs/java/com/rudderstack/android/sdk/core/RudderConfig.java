/* Stand-in for RudderStack's RudderConfig (see RudderClient): holds the settings the app sets. */
package com.rudderstack.android.sdk.core;

public class RudderConfig {
    final String dataPlaneUrl;
    final boolean trackLifecycleEvents;
    final boolean recordScreenViews;

    private RudderConfig(Builder builder) {
        dataPlaneUrl = builder.dataPlaneUrl;
        trackLifecycleEvents = builder.trackLifecycleEvents;
        recordScreenViews = builder.recordScreenViews;
    }

    public static class Builder {
        private String dataPlaneUrl;
        private boolean trackLifecycleEvents;
        private boolean recordScreenViews;

        public Builder withDataPlaneUrl(String url) {
            dataPlaneUrl = url;
            return this;
        }

        public Builder withTrackLifecycleEvents(boolean track) {
            trackLifecycleEvents = track;
            return this;
        }

        public Builder withRecordScreenViews(boolean record) {
            recordScreenViews = record;
            return this;
        }

        public RudderConfig build() {
            return new RudderConfig(this);
        }
    }
}
