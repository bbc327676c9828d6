/*
 * Binding for the profile goal row that puts a text value into the inherited title view. setQuery
 * stores the value, marks bit 1 dirty and requests a rebind. executeBindings then takes and clears
 * the flags under the lock and writes the text through TextBindingAdapter. invalidateAll forces
 * the same write through bit 2.
 */
package app.databinding;

import adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class ProfileGoalBinding extends TextInputBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public ProfileGoalBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root layout and 1 is the title view, which has no entry in VIEW_IDS.
    // Slots 2 and 3 are the icon and edit button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  static {
    VIEW_IDS.put(R.id.profileGoalIcon, 2);
    VIEW_IDS.put(R.id.profileGoalEditButton, 3);
  }

  /**
   * Starts with every bit dirty until invalidateAll() sets it to 2.
   */
  public long dirtyFlags = -1L;

  private ProfileGoalBinding(DataBindingComponent bindingComponent, View root, Object[] viewIds) {
    // Slot 3 is the edit button and slot 1 the title view, matching the parent's parameter order.
    super(bindingComponent, root, (ImageButton) viewIds[3], (TextView) viewIds[1]);
    ((LinearLayoutCompat) viewIds[0]).setTag(null);
    // Clears the title view's binding tag once it has been mapped.
    titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Copied once, so the text written below comes from a single read of the field.
    String localValue = value;
    // Bit 1 means the value changed and bit 2 means a full rebind. After invalidateAll(), flags is 2, and 2 &
    // 3 is nonzero, so the text is set.
    if ((flags & 3L) != 0L) {
      TextBindingAdapter.setText(titleView, localValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the full rebind bit, so the next executeBindings writes the text even if setQuery
      // was never called.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localId, Object localFieldObject, int fieldId) {
    return false;
  }

  @Override
  public void setQuery(String value) {
    this.value = value;
    synchronized (this) {
      // ORed in so that a pending full rebind (bit 2) is kept.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
