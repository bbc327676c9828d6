/*
 * Pads to at least two digits, so 7 shows as "07" and 42 stays "42".
 */
package life.ongo.android.app.view;

import android.widget.NumberPicker;

public final class DistanceMinorFormatter implements NumberPicker.Formatter {

  @Override
  public final String format(int value) {
    return String.format("%02d", value);
  }
}
