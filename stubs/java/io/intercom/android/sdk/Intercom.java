// Stand-in for the Intercom support chat SDK (io.intercom.android.sdk.Intercom): the registry serves
// only a later SDK without these classes. Only the members the app calls; no messenger opens and no
// Intercom service is reached. It keeps the registered user and the launcher settings it is given.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    private static Intercom client;

    public final String apiKey;
    public final String appId;
    public Registration registration;
    public Visibility inAppMessageVisibility = Visibility.VISIBLE;
    public Visibility launcherVisibility = Visibility.VISIBLE;
    public int bottomPadding;

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public enum Visibility {
        GONE, VISIBLE
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(apiKey, appId);
    }

    /** The client; initialize() comes first, as with the SDK. */
    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void loginIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void logout() {
        this.registration = null;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        this.inAppMessageVisibility = visibility;
    }

    public void setLauncherVisibility(Visibility visibility) {
        this.launcherVisibility = visibility;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void displayMessenger() {
    }

    public void handlePushMessage() {
    }
}
