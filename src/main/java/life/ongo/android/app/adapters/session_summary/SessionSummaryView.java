/*
 * View contract for a session summary: it shows a title and name–value stats, and handles discard,
 * save, retry and close.
 */
package life.ongo.android.app.adapters.session_summary;

public interface SessionSummaryView {
    void showTitle(final String text);

    void showStats(final String name, final String value);

    void onDiscard();

    void onSave();

    void onRetry();

    void onClose();
}
