/*
 * Binds a notification row. mapBindings collects the root and four id-mapped views into a
 * five-slot array, and the icon and two text labels go to the ImageTextPairBinding base. The
 * binding then tags itself onto the root; with no variables or observed fields, a rebind just
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class HomeNotificationBinding extends ImageTextPairBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.homeNotificationIcon, 1);
    viewIdMap.put(R.id.homeNotificationTimestampLabel, 2);
    viewIdMap.put(R.id.homeNotificationTextLabel, 3);
    viewIdMap.put(R.id.homeNotificationBottomBorder, 4);
  }

  public HomeNotificationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private HomeNotificationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the icon, slot 3 the text label and slot 2 the timestamp label, in that order.
    // Swapping the two TextView casts would still compile but hand each label to the other base
    // field.
    super(bindingComponent, root, (ImageView) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[2]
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
    // The flag is read under the same lock invalidateAll and executeBindings use, so a check that
    // races a rebind sees either the set or the cleared value.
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
