/*
 * Modal picker for a duration as minutes (0–999) and seconds (0–59), seeded from the given values,
 * with 0 used for null. The title comes from the layout. The done listener receives the dialog and
 * both spinners, minutes first.
 */
package life.ongo.android.app.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ongo.client.android.R;

public final class DurationPickerDialog extends Dialog {

  public PickerResultListener listener;

  public static final int DEFAULT_VALUE = 0;

  public DurationPickerDialog(
      Context context, Integer minutesValue, Integer secondsValue) {
    super(context);
    this.setContentView(R.layout.view_duration_picker);
    this.setCancelable(true);


    NumberPicker minutesSpinner = this.findViewById(R.id.durationPickerMinSpinner);
    minutesSpinner.setMinValue(DEFAULT_VALUE);
    minutesSpinner.setMaxValue(999);
    minutesSpinner.setWrapSelectorWheel(false);
    minutesSpinner.setValue(minutesValue != null ? minutesValue.intValue() : DEFAULT_VALUE);


    NumberPicker secondsSpinner = this.findViewById(R.id.durationPickerSecSpinner);
    secondsSpinner.setMinValue(DEFAULT_VALUE);
    // Capping seconds at 59 keeps each pair a valid minutes-and-seconds value, so 1:59 is possible
    // but 1:60 is not.
    secondsSpinner.setMaxValue(59);
    secondsSpinner.setWrapSelectorWheel(false);
    secondsSpinner.setValue(secondsValue != null ? secondsValue.intValue() : DEFAULT_VALUE);
    // Seconds show padded, so 7 appears as 07.
    secondsSpinner.setFormatter(new DurationSecondsFormatter());


    TextView cancelButton = this.findViewById(R.id.durationPickerCancel);
    cancelButton.setOnClickListener(new ui.dialog.b_2(this, 6));
    TextView doneButton = this.findViewById(R.id.durationPickerDone);
    doneButton.setOnClickListener(new PickerDialogApplyListener(this,minutesSpinner,secondsSpinner));
  }
}
