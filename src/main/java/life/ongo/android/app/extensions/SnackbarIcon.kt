/*
 * Maps each snackbar icon kind to a drawable resource ID.
 */
package life.ongo.android.app.extensions

enum class SnackbarIcon(val iconRes: Int) {
    SUCCESS(2131231146),
    WARNING(2131231147),
    FAILURE(2131231145),
    CHECK(2131231144)
}
