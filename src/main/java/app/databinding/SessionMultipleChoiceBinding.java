/*
 * Binds one nullable string, the element text, to the element TextView. setElementText stores the
 * value, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * writes the text when either bit is set, and setVariable routes id 73 to the setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.TextBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SessionMultipleChoiceBinding extends SessionMultipleChoiceBase  {

  /**
   * Only the RecyclerView is found by ID, in slot 2. Slot 1, the element TextView, and slot 0, the
   * root ConstraintLayout, are not in this map.
   */
  public static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(app.ongo.client.android.R.id.sessionMultipleChoiceElementRecyclerView, 2);
  }

  public SessionMultipleChoiceBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIdMap));
  }

  private SessionMultipleChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This base takes the root first and the binding component last, with the TextView from slot 1
    // before the RecyclerView from slot 2.
    super(root, (android.widget.TextView) bindings[1]

        , (androidx.recyclerview.widget.RecyclerView) bindings[2]

        , bindingComponent);

    this.elementTextView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(app.ongo.client.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; together with the elementText bit 0x1 it makes up
                // the 0x3 mask in executeBindings, so either bit triggers a text write.
                mDirtyFlags = 0x2L;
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
    public final void setElementText(@androidx.annotation.Nullable java.lang.String ElementText) {
        this.elementText = ElementText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read on every pass but written to the view only when a relevant bit is set.
        java.lang.String elementText = this.elementText;

        if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.elementTextView, elementText);
            }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    // dirty flags: 0x1 elementText, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 73 is the only id accepted. It routes to setElementText, so a non-String value throws
        // ClassCastException, while any other id changes nothing and returns false.
        if (73 == variableId) {
            setElementText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
