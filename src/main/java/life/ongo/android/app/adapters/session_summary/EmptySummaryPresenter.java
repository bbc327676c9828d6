package life.ongo.android.app.adapters.session_summary;

/**
 * Empty presenter instance
 */
public final class EmptySummaryPresenter extends SessionSummaryPresenter {
    public static final EmptySummaryPresenter EMPTY = new EmptySummaryPresenter();

    /**
     * Takes the superclass defaults; no other state is set here.
     */
    public EmptySummaryPresenter() {
        super();
    }
}
