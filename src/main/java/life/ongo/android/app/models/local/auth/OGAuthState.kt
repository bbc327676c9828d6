/*
 * Enumerates four authentication states, from initializing through busy to logged out or logged
 * in.
 */
package life.ongo.android.app.models.local.auth

enum class OGAuthState {
    INITIALIZING,
    BUSY,
    LOGGED_OUT,
    LOGGED_IN
}
