/*
 * Concrete binding that finds the layout's views once and hands them to the abstract parent.
 * mapBindings fills a slot array, using VIEW_IDS to place each view id, and the private
 * constructor casts those slots into the parent's fields. With nothing to bind, dirtyFlags only
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

import com.google.android.material.button.MaterialButton;

public final class AccountSetupExperienceBindingImpl extends AccountSetupExperienceBinding {

  /**
   * Holds slots 1 to 4 only; slot 0 is the root layout, as the constructor's cast of viewIds[0]
   * shows.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public AccountSetupExperienceBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four ids in VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  static {
    VIEW_IDS.put(R.id.accountSetupExperienceSubheader, 1);
    VIEW_IDS.put(R.id.accountSetupExperienceLater, 2);
    VIEW_IDS.put(R.id.accountSetupExperienceRecyclerView, 3);
    VIEW_IDS.put(R.id.accountSetupExperienceNext, 4);
  }

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
   */
  public long dirtyFlags = -1L;

  private AccountSetupExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewIds) {
    // Slot order differs from parameter order: slot 2 is the later text and slot 1 the subheader,
    // matching VIEW_IDS.
    super(bindingComponent, root, (TextView) viewIds[2], (MaterialButton) viewIds[4], (RecyclerView) viewIds[3], (TextView) viewIds[1]);
    ((ConstraintLayout) viewIds[0]).setTag(null);
    // Stores this binding on the root view under the dataBinding id, so it can be found again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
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
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localId, Object localFieldObject, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
