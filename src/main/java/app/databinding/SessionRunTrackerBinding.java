/*
 * Binds a layout whose two text views follow the primaryText and secondaryText variables. Each
 * setter stores its value, raises its dirty bit under the lock, notifies listeners and schedules a
 * rebind. executeBindings then snapshots and clears the bits, and through TextBindingAdapter it
 * writes only the views whose own bit or the full-refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import app.ongo.client.android.R;

public final class SessionRunTrackerBinding extends TextActionBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // bit 0x1: primaryText, 0x2: secondaryText, 0x4: everything
  public long dirtyFlags = -1L;

  static {
    // Only the button and the header image are found by id. Slots 0, 1 and 2, the root and the two
    // text views, are not listed here yet are still read from the five-slot array.
    viewIdMap.put(R.id.sessionRunTrackerStartButton, 3);
    viewIdMap.put(R.id.sessionRunTrackerHeaderImage, 4);
  }

  public SessionRunTrackerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private SessionRunTrackerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(root, (ImageView) bindings[4],
        (TextView) bindings[2],
        (TextView) bindings[1],
        (AppCompatButton) bindings[3],
        bindingComponent
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    // set the root tag
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setSecondaryText(String secondaryText) {
    this.secondaryText = secondaryText;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public final void setPrimaryText(String primaryText) {
    this.primaryText = primaryText;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The copy is taken and cleared inside the lock. A setter that runs while the views are
      // being written therefore sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String primaryText = this.primaryText;
    String secondaryText = this.secondaryText;
    // 0x6 covers 0x2 and 0x4. For example, after only setPrimaryText the copy is 0x1: 0x1 & 0x6 is
    // 0, so the subtitle is skipped, while 0x1 & 0x5 is nonzero, so the title updates.
    if ((dirtyFlags & 0x6L) != 0) {
      TextBindingAdapter.setText(this.subtitleView, secondaryText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextBindingAdapter.setText(this.titleView, primaryText);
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // variable is cast to String, so a non-String value throws ClassCastException, while null is
    // accepted and stored.
    if (17 == variableId) {
      setSecondaryText((String) variable);
    }
    else if (73 == variableId) {
      setPrimaryText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
