/*
 * Binds a two-field entry form: the root ConstraintLayout, two EditText inputs and a save button
 * come from a six-slot mapping and go to the TwoFieldFormBinding base. Without variables or
 * observed fields, the rebind pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;

public final class RunTreadmillInputBinding extends TwoFieldFormBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.runInputHeaderImage, 1);
    viewIdMap.put(R.id.runTreadmillInputTitle, 2);
    viewIdMap.put(R.id.runTreadmillInputSaveButton, 3);
    viewIdMap.put(R.id.runTreadmillInputDistance, 4);
    viewIdMap.put(R.id.runTreadmillInputDuration, 5);
  }

  public RunTreadmillInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private RunTreadmillInputBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0],
        (EditText) bindings[4],
        (EditText) bindings[5],
        (MaterialButton) bindings[3]
    );
    // clTwoFieldForm holds slot 0, the root layout, so its tag can be cleared only after the base
    // constructor has stored it.
    this.clTwoFieldForm.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x4 rather than 0x1. executeBindings here ignores which bits are set, so any
        // nonzero value just marks a rebind as pending.
        dirtyFlags = 0x4L;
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
