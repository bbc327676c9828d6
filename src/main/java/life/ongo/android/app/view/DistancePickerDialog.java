/*
 * Modal picker for a distance in two parts, a major part (0–999) and a minor part (0–99), titled
 * with the unit of the current measurement system. The constructor inflates the layout, seeds both
 * spinners, sets the title, and wires the cancel and done buttons.
 */
package life.ongo.android.app.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ongo.client.android.R;

import app.ongo.clicklisteners.ToggleClickListener;

import kotlin.NoWhenBranchMatchedException;

import life.ongo.android.app.utils.UnitConversionUtil;
import life.ongo.android.app.utils.UnitMeasurementSystem;

public final class DistancePickerDialog extends Dialog {

  /**
   * Left null by the constructor.
   */
  public PickerResultListener listener;

  public static final int DEFAULT_VALUE = 0;

  public DistancePickerDialog(
      Context context, Integer majorValue, Integer minorValue) {
    super(context);
    this.setContentView(R.layout.view_distance_picker);
    this.setCancelable(true);


    NumberPicker majorSpinner = this.findViewById(R.id.distancePickerMajorSpinner);
    majorSpinner.setMinValue(DEFAULT_VALUE);
    majorSpinner.setMaxValue(999);
    majorSpinner.setWrapSelectorWheel(false);
    // A null value falls back to 0. The range is set before the value so the seed is checked
    // against 0–999.
    majorSpinner.setValue(majorValue != null ? majorValue.intValue() : DEFAULT_VALUE);


    NumberPicker minorSpinner = this.findViewById(R.id.distancePickerMinorSpinner);
    minorSpinner.setMinValue(DEFAULT_VALUE);
    minorSpinner.setMaxValue(99);
    minorSpinner.setWrapSelectorWheel(false);
    minorSpinner.setValue(minorValue != null ? minorValue.intValue() : DEFAULT_VALUE);
    // Minor values show padded, so 5 appears as 05.
    minorSpinner.setFormatter(new DistanceMinorFormatter());


    StringBuilder builder = new StringBuilder().append("Distance (");
    UnitMeasurementSystem measurementSystem = UnitConversionUtil.INSTANCE.getMeasurementSystem();
    String unit;
    switch (measurementSystem) {
      case Imperial:
        unit = "mi";
        break;
      case Metric:
        unit = "km";
        break;
      // Any system other than Imperial or Metric throws here, so a new measurement system needs
      // its own case.
      default:
        throw new NoWhenBranchMatchedException();
    }
    // Metric gives "Distance (km)" and Imperial gives "Distance (mi)".
    String title = builder.append(unit).append(')').toString();
    TextView titleView = this.findViewById(R.id.distancePickerTitle);
    titleView.setText(title);


    TextView cancelButton = this.findViewById(R.id.distancePickerCancel);
    cancelButton.setOnClickListener(new ToggleClickListener(this, 7));
    TextView doneButton = this.findViewById(R.id.distancePickerDone);
    // The done listener receives the dialog and both spinners, major first and then minor.
    doneButton.setOnClickListener(new PickerDialogConfirmListener(this,majorSpinner,minorSpinner));
  }
}
