/*
 * Concrete binding for a bottom dialog layout with an avatar image, a user name, an option list
 * and a cancel text. The public constructor maps the inflated view tree into a six-slot array
 * through VIEWS_BY_ID, and the private one hands four of those views to ItemListBase. It binds no
 * variables, so a rebind only clears the pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CommunityBottomDialogBinding extends ItemListBase {

   /**
    * Maps layout view ids to slots in the array built by mapBindings; slot 0 is not listed here
    * and holds the ConstraintLayout root.
    */
   public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
   /**
    * Nonzero means a rebind is pending; the -1 start value lasts only until the constructor's
    * invalidateAll sets it to 1.
    */
   public long rootFlags = -1L;

   static {
      VIEWS_BY_ID.put(R.id.dialogBottomComunityBackground, 1);
      VIEWS_BY_ID.put(R.id.dialogBottomComunityImageAvarta, 2);
      VIEWS_BY_ID.put(R.id.dialogBottomComunityUserName, 3);
      VIEWS_BY_ID.put(R.id.dialogBottomComunityRecyclerOption, 4);
      VIEWS_BY_ID.put(R.id.dialogBottomComunityTextCancel, 5);
   }

   public CommunityBottomDialogBinding(DataBindingComponent component, View root) {
      // Six is the slot count: the root at 0 plus the five id-mapped views at 1 through 5.
      this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEWS_BY_ID));
   }

   private CommunityBottomDialogBinding(DataBindingComponent component, View root, Object[] save) {
      super(component, root, (AppCompatImageView) save[2], (RecyclerView) save[4], (AppCompatTextView) save[5],
            (AppCompatTextView) save[3]);
      View background = (View) save[1];
      ((ConstraintLayout) save[0]).setTag(null);
      // Registers this binding on the root view so the view can be mapped back to its binding.
      root.setTag(R.id.dataBinding, this);
      // Marks bindings pending and schedules the first rebind, so hasPendingBindings is true right
      // after construction.
      invalidateAll();
   }

   @Override
	public final void executeBindings() {
      synchronized(this) {
         // Nothing is bound, so executing only clears the pending flag and hasPendingBindings
         // turns false.
         rootFlags = 0L;
      }

   }

   @Override
	public final boolean hasPendingBindings() {
      synchronized(this) {
         return rootFlags != 0L;
      }
   }

   @Override
	public final void invalidateAll() {
      synchronized(this) {
         rootFlags = 1L;
      }

      requestRebind();
   }

   @Override
	public final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
      return false;
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
