package life.ongo.android.app.view;

import android.widget.NumberPicker;

import androidx.compose.material.k_2;

/**
 * Formatter for the minor distance spinner, whose values run from 0 to 99.
 */
public final class DistanceMinorFormatter implements NumberPicker.Formatter {

  @Override
  public final String format(int value) {
    return k_2.a(new Object[]{value}, 1, "%02d", "format(this, *args)");
  }
}
