/*
 * Presenter subclass that adds no state of its own; one shared instance is held in EMPTY.
 */
package life.ongo.android.app.adapters.session_preview;

/**
 * Empty presenter instance
 */
public final class EmptyPresenter extends SessionPreviewPresenter {
    public static final EmptyPresenter EMPTY = new EmptyPresenter();

    public EmptyPresenter() {
        super();
    }
}
