/*
 * Pads to two digits, so 7 displays as "07" and 42 as "42".
 */
package life.ongo.android.app.view;

import android.widget.NumberPicker;

public final class DurationSecondsFormatter implements NumberPicker.Formatter {

  @Override
  public final String format(int value) {
    return String.format("%02d", value);
  }
}
