package life.ongo.android.app.managers;

/**
 * Sync lifecycle hooks; errors reach the listener only as a String.
 */
public interface ManagerCallbacks {
    void onSyncFinished();

    void onSyncStarted();

    void onSyncError(String error);
}
