package life.ongo.android.app.fragments.library;

/**
 * Passes the listener the ResetTimeoutTask object itself, so it acts on the same task the dialog
 * holds.
 */
public interface LibraryResetListener {
    void setPendingResetTask(java.util.TimerTask task);
}
