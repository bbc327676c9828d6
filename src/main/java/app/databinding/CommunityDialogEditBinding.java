/*
 * Binds a dialog layout whose password field is shown or hidden by one Boolean variable.
 * setEnabledState stores the value, sets bit 0x1 and requests a rebind. invalidateAll sets bit
 * 0x2. executeBindings then takes and clears the bits under the lock and applies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CommunityDialogEditBinding extends LoginFormBinding {
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Gives the description view slot 2 of the three-slot array built by mapViews; the other slots
    // come from the layout's tagged views.
    viewIndexMap.put(app.ongo.client.android.R.id.communityDialogEditDescription, 2);
  }

  public CommunityDialogEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapViews(bindingComponent, root));
  }

  private CommunityDialogEditBinding(DataBindingComponent bindingComponent, View root,
      Object[] objects) {
    super(bindingComponent, root, (EditText) objects[2], (EditText) objects[1]);
    this.passwordField.setTag(null);
    LinearLayout linearLayout = (LinearLayout) objects[0];
    linearLayout.setTag(null);
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Copies and zeroes the flags inside the lock, so a setter that runs during this pass marks
    // fresh work instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Boolean enabledState = this.enabledState;
    int enabledStateVISIBLEGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox turns a null enabledState into false, so an unset variable hides the field.
      // Example: setEnabledState(true) leaves flags 0x1, which passes the 0x3 mask, and the field
      // becomes VISIBLE.
      boolean enabledStateBoolean = ViewDataBinding.safeUnbox(enabledState);
      if ((dirtyFlags & 0x3L) != 0) {
        if (enabledStateBoolean) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      enabledStateVISIBLEGONE = enabledStateBoolean ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.passwordField.setVisibility(enabledStateVISIBLEGONE);
    }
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
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, but the 0x3 mask in executeBindings includes it, so the next pass
        // reapplies the visibility.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setEnabledState(Boolean EnabledState) {
    this.enabledState = EnabledState;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    requestRebind();
  }

  private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
    return ViewDataBinding.mapBindings(
      bindingComponent, root, 3, null, viewIndexMap);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 29 is the same id that setEnabledState passes to notifyPropertyChanged; any other id returns
    // false as not handled.
    if (29 == variableId) {
      setEnabledState((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
