// Stand-in for the device-mode Segment destination that the app registers with Segment (its SDK
// is not served by the registry): a factory that creates no integration, so Segment sends events
// to its own server only. Segment itself stays off while segment_write_key is empty.
package integrations;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class AnalyticsIntegration {
    public static final Integration.Factory factory = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "AnalyticsIntegration";
        }
    };

    private AnalyticsIntegration() {
    }
}
