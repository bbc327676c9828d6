// Stand-in for the Intercom support chat SDK (io.intercom.android.sdk.Intercom). The registry serves
// io.intercom.android:intercom-sdk-base 10.6.0 with these classes, but not Intercom's
// loginIdentifiedUser, which the app calls and 10.6.0 lacks, nor the shrunk members of its screens
// that the app's merged click dispatchers call (ArticleFragment.p0, ...). Only the members the app
// calls; no messenger opens and no Intercom service is reached, so what it is given goes nowhere.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    private static Intercom client;

    public enum Visibility {
        GONE, VISIBLE
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    /** The client; initialize() comes first, as with the SDK. */
    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    /**
     * Does nothing here; Intercom's SDK registers the user with its service.
     */
    public void loginIdentifiedUser(Registration registration) {
    }

    public void logout() {
    }

    public void setInAppMessageVisibility(Visibility visibility) {
    }

    public void setLauncherVisibility(Visibility visibility) {
    }

    public void setBottomPadding(int bottomPadding) {
    }

    /**
     * Opens nothing here; Intercom's SDK shows the messenger screen.
     */
    public void displayMessenger() {
    }

    public void handlePushMessage() {
    }
}
