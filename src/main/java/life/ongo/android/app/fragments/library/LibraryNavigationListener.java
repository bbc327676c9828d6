/*
 * Callback contract for reacting to dismiss and back navigation from a library screen.
 */
package life.ongo.android.app.fragments.library;

public interface LibraryNavigationListener {
    void onDismiss();
    void onBack();
}
