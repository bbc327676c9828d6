/*
 * Binds a notice layout of an image and text views. Three of the views from a five-slot mapping go
 * to the LabeledIconBinding base, and the binding registers itself on the root. It has no
 * variables or observed fields, so rebinding only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SystemMaintenanceBinding extends LabeledIconBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.systemMaintenanceImage, 1);
    viewIdMap.put(R.id.systemMaintenanceTitle, 2);
    viewIdMap.put(R.id.systemMaintenanceMessage, 3);
    viewIdMap.put(R.id.systemMaintenanceContact, 4);
  }

  public SystemMaintenanceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private SystemMaintenanceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The contact text in slot 4 is passed first, then the image in slot 1 and the message in slot
    // 3. The two AppCompatTextView casts look alike to the compiler, so their order alone decides
    // which base field gets which view.
    super(bindingComponent, root, (AppCompatTextView) bindings[4],
        (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[3]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // This tag lets DataBindingUtil.getBinding find the binding from its root view later.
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
