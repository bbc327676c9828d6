/*
 * Callback that reports a two-part picker value as it changes and when picked.
 */
package life.ongo.android.app.view;

public interface PickerResultListener {
    void onValuesChanged(int firstValue, int secondValue);
    void onValuesPicked(int firstValue, int secondValue);
}
