/*
 * Callback for changes to a picker's value, visibility, cancelable flag and title.
 */
package life.ongo.android.app.view;

public interface PickerListener {
    void onValueChanged(Integer value);
    void onVisibilityChanged(boolean visible);
    void onCancelableChanged(boolean cancelable);
    void onTitleChanged(String title);

}
