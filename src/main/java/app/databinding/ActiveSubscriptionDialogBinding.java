/*
 * Binds the active-subscription dialog layout to its views with no bound variables. The static id
 * table tells ViewDataBinding.mapBindings which array slot receives each child view. The private
 * constructor passes the ImageView in slot 1 and the MaterialButton in slot 4 to the superclass.
 * Because nothing is bound, dirtyFlags only records that the first rebind is still pending, and
 * executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;

public final class ActiveSubscriptionDialogBinding extends IconButtonBinding {
    /**
     * Maps each child view id to its slot in the bindings array; slots 1 to 4 must stay below the
     * array size of 5 given to mapBindings, with slot 0 left for the root.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.activeSubscriptionDialogClose, 1);
        sViewsWithIds.put(R.id.activeSubscriptionDialogTitle, 2);
        sViewsWithIds.put(R.id.activeSubscriptionDialogSubtitle, 3);
        sViewsWithIds.put(R.id.activeSubscriptionManageButton, 4);
    }

    public ActiveSubscriptionDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ActiveSubscriptionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (MaterialButton) bindings[4]);
        // Replaced by invalidateAll at the end of the constructor, so the first pass starts from
        // 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
