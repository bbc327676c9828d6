/*
 * Callback through which a library item reports its new selected state.
 */
package life.ongo.android.app.adapters.library.holder;

public interface LibraryItemListener {
    void onSelectionChanged(final boolean isSelected);
}
