/*
 * Binds a header of images, labels and a play control: nine views from a ten-slot mapping are
 * handed to the ProfileBinding base, and the binding registers itself on the root. A static
 * inflate method inflates the header layout with the default binding component and returns this
 * binding type. No variables or observed fields exist, so rebinding only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class ViewHeaderDordaToBinding extends ProfileBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.viewHeaderDordaToImage, 1);
    viewIdMap.put(R.id.viewHeaderDordaToPremium, 2);
    viewIdMap.put(R.id.viewHeaderDordaToTitle, 3);
    viewIdMap.put(R.id.viewHeaderDordaToTypeIcon, 4);
    viewIdMap.put(R.id.viewHeaderDordaToSubtitle, 5);
    viewIdMap.put(R.id.viewHeaderDordaToImagePlay, 6);
    viewIdMap.put(R.id.viewHeaderDordaToPlay, 7);
    viewIdMap.put(R.id.viewHeaderDordaToTotalSession, 8);
    viewIdMap.put(R.id.viewHeaderDordaToSessionCountLabel, 9);
  }

  public ViewHeaderDordaToBinding(DataBindingComponent bindingComponent, View root) {
    // The 10 slots cover the root at 0 and the nine ids in viewIdMap, numbered 1 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private ViewHeaderDordaToBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1],
        (AppCompatImageView) bindings[6],
        (AppCompatTextView) bindings[7],
        (TextView) bindings[2],
        (AppCompatTextView) bindings[9],
        (TextView) bindings[5],
        (TextView) bindings[3],
        (AppCompatTextView) bindings[8],
        (ImageView) bindings[4]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs last, after every view field is stored, because it schedules the first executeBindings.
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

  /**
   * Inflates view_program_preview_header and binds it.
   */
  public static ViewHeaderDordaToBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The new view is added to root only when attachToRoot is true. The component passed is
    // whatever DataBindingUtil holds as its default, which is null if none was set.
    return ViewDataBinding.inflateInternal(inflater,
            R.layout.view_program_preview_header, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
