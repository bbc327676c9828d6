/*
 * Binds a row made of a header text, an icon, a progress bar and a label inside a root
 * LinearLayout, all taken from a five-slot mapping and handed to the ProgressItemBinding base. The
 * binding marks itself on the root. It has no variables, so executeBindings only clears dirtyFlags
 * and a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionPreviewPreloadBinding extends ProgressItemBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.sessionPreviewPlanHeader, 1);
    viewIdMap.put(R.id.sessionPreviewPreloadIcon, 2);
    viewIdMap.put(R.id.sessionPreviewPreloadProgress, 3);
    viewIdMap.put(R.id.sessionPreviewPreloadLabel, 4);
  }

  public SessionPreviewPreloadBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private SessionPreviewPreloadBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root LinearLayout, is stored by the base as container, and the label in slot 4
    // is passed before the progress bar in slot 3.
    super(bindingComponent, root, (LinearLayout) bindings[0],
        (TextView) bindings[1],
        (ImageView) bindings[2],
        (TextView) bindings[4],
        (ProgressBar) bindings[3]
    );
    this.container.setTag(null);
    // set the root tag
    root.setTag(R.id.dataBinding, this);
    // Setting dirtyFlags to 0x1 and requesting a rebind means the first executeBindings runs on
    // the scheduled pass, after which hasPendingBindings returns false.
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
