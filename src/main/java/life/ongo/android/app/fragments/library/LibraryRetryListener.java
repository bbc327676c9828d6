package life.ongo.android.app.fragments.library;

/**
 * Callback with no arguments, so the receiver decides on its own what a retry covers.
 */
public interface LibraryRetryListener {
    void onRetry();
}
