// Stand-in for Segment's AppsFlyer device-mode integration (the factory that OGApplication hands to
// Segment's Analytics.Builder.use), under the name the app's code gives it, which no served library
// has. It forwards what Segment receives to the served AppsFlyer SDK: identify sets the customer
// user id, track logs the event.
package integrations;

import com.appsflyer.AppsFlyerLib;
import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.TrackPayload;

public final class AnalyticsIntegration extends Integration<AppsFlyerLib> {
    public static final Integration.Factory factory = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            // Ignores settings; Segment's AppsFlyer integration reads its dev key from them to
            // initialize AppsFlyer.
            return new AnalyticsIntegration(analytics);
        }

        @Override
        public String key() {
            return "AppsFlyer";
        }
    };

    private final Analytics analytics;

    private AnalyticsIntegration(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public AppsFlyerLib getUnderlyingInstance() {
        return AppsFlyerLib.getInstance();
    }

    @Override
    public void identify(IdentifyPayload identify) {
        AppsFlyerLib.getInstance().setCustomerUserId(identify.userId());
    }

    @Override
    public void track(TrackPayload track) {
        AppsFlyerLib.getInstance().logEvent(analytics.getApplication(), track.event(), track.properties());
    }
}
