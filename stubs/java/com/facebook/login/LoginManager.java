// Stand-in for Facebook Login's LoginManager (com.facebook.login, a sign-in service). The served SDK
// refuses to start without a Facebook app id and client token, which stay empty here, and then throws
// at every logout; the app only ever logs out of it. No Facebook service is reached.
package com.facebook.login;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Closes the Facebook session; the app never opens one, so there is none to close. */
    public void logOut() {
    }
}
