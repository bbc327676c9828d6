/*
 * Binds the program video layout. The public constructor maps the view tree into six slots, and
 * the private one casts five of them into the base fields, clears the root ConstraintLayout's tag,
 * registers the binding on the root and invalidates it. No variables are bound, so rebinding only
 * resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ProgramVideoBinding extends ProgramVideoBase  {

  /**
   * Slots 1 to 5 come from these IDs; slot 0 is not listed and is cast to the root
   * ConstraintLayout.
   */
  public static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(app.ongo.client.android.R.id.programVideoImage, 1);
    sViewIdMap.put(app.ongo.client.android.R.id.programVideoPlayer, 2);
    sViewIdMap.put(app.ongo.client.android.R.id.programVideoClose, 3);
    sViewIdMap.put(app.ongo.client.android.R.id.programVideoTitle, 4);
    sViewIdMap.put(app.ongo.client.android.R.id.programVideoProgressBar, 5);
  }

  public ProgramVideoBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
  }

  private ProgramVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base expects close, image, player, progress bar, title, so the slots go in as 3, 1, 2,
    // 5, 4. Reordering one side without the other swaps the two image views or throws
    // ClassCastException.
    super(bindingComponent, root,
        (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (StyledPlayerView) bindings[2]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[4]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores the binding on the root view under the dataBinding key.
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
    return false;
  }
  // dirty flags: 0x1 invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
