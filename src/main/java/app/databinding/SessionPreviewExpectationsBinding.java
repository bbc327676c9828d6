/*
 * Binds a layout with a title and a RecyclerView that has no variables, so it only maps views and
 * tracks a pending-bind flag. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings just clears the flags, which ends the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SessionPreviewExpectationsBinding extends ListWithEmptyBinding {
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Puts the title in slot 1 and the list in slot 2 of the three-slot array; slot 0 holds the
    // LinearLayout cast below.
    viewIndexMap.put(app.ongo.client.android.R.id.sessionPreviewExpectationsTitle, 1);
    viewIndexMap.put(app.ongo.client.android.R.id.sessionPreviewExpectationsRecyclerView, 2);
  }

  public SessionPreviewExpectationsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapViews(bindingComponent, root));
  }

  private SessionPreviewExpectationsBinding(DataBindingComponent bindingComponent, View root,
      Object[] objects) {
    super(root, (TextView) objects[1], (RecyclerView) objects[2], bindingComponent);
    LinearLayout linearLayout = (LinearLayout) objects[0];
    linearLayout.setTag(null);
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // There is nothing to apply, so clearing the flags under the lock is the whole pass.
    // hasPendingBindings then returns false until invalidateAll runs again.
    synchronized(this) {
        dirtyFlags = 0;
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
    return ViewDataBinding.mapBindings(
      bindingComponent, root, 3, null, viewIndexMap);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
