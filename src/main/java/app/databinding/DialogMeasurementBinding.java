/*
 * Binds a dialog layout with an edit text, a switch, text views and two buttons. The public
 * constructor maps the inflated tree into an eleven-slot array, passes eight of those views to the
 * SettingsFormBinding base and registers itself on the root. The binding has no variables and
 * observes nothing, so a rebind only clears the dirty flag and never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class DialogMeasurementBinding extends SettingsFormBinding {
  /**
   * Maps each layout view id to its slot in the bindings array, and slot 0 holds the root layout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts with every bit set, then invalidateAll in the constructor replaces it with 0x1, so a
   * new binding reports pending bindings until executeBindings runs.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.dialogMeasurementHeader, 1);
    viewIdMap.put(R.id.dialogMeasurementInputTitle, 2);
    viewIdMap.put(R.id.dialogMeasurementInputEditText, 3);
    viewIdMap.put(R.id.dialogMeasurementControls, 4);
    viewIdMap.put(R.id.dialogMeasurementCancelButton, 5);
    viewIdMap.put(R.id.dialogMeasurementUnitContainer, 6);
    viewIdMap.put(R.id.dialogMeasurementUnitMetric, 7);
    viewIdMap.put(R.id.dialogMeasurementUnitSwitch, 8);
    viewIdMap.put(R.id.dialogMeasurementUnitImperial, 9);
    viewIdMap.put(R.id.dialogMeasurementDoneButton, 10);
  }

  public DialogMeasurementBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the array size and must exceed the highest slot in viewIdMap, which is 10, or the done
    // button's slot would fall outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  private DialogMeasurementBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (AppCompatButton) bindings[5],
        (AppCompatButton) bindings[10],
        (AppCompatEditText) bindings[3],
        (TextView) bindings[2],
        (LinearLayout) bindings[6],
        (TextView) bindings[9],
        (TextView) bindings[7],
        (SwitchCompat) bindings[8]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
