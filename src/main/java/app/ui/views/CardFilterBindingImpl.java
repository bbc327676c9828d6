/*
 * Concrete binding for the filter card layout, which binds no variables. mapBindings fills a
 * nine-slot array from the inflated root, using viewIdMap for slots 1 to 8, and the private
 * constructor casts slots into the base fields. dirtyFlags carries pending work: invalidateAll
 * sets it and schedules a rebind, and executeBindings only clears it.
 */
package app.ui.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class CardFilterBindingImpl extends CardFilterBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.cardFilterImageLayout, 1);
    viewIdMap.put(R.id.cardFilterImage, 2);
    viewIdMap.put(R.id.cardFilterPremiumBadge, 3);
    viewIdMap.put(R.id.cardFilterTitleLabel, 4);
    viewIdMap.put(R.id.cardFilterSessionTitleLabel, 5);
    viewIdMap.put(R.id.cardFilterSubtitleLabel, 6);
    viewIdMap.put(R.id.cardFilterTimeTagLabel, 7);
    viewIdMap.put(R.id.cardFilterBookmark, 8);
  }

  public long dirtyFlags = -1L;

  public CardFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: slot 0 for the root layout plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }

  private CardFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[8]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets data binding find it from the view later instead of
    // binding a second time.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Starts at -1 and is set to 1 by invalidateAll, so it stays nonzero until executeBindings
      // first runs.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every id is rejected.
    return false;
  }
}
