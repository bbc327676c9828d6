/*
 * Binds the program reset layout to its views with no bound variables. mapBindings fills ten
 * slots, the root in slot 0 and the nine ids of the table in slots 1 to 9, and the private
 * constructor passes seven of them to the superclass as two LinearLayouts, four TextViews and a
 * View. dirtyFlags holds one pending-rebind bit that invalidateAll sets and executeBindings
 * clears; setVariable accepts no id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ongo.client.android.R;

public final class ProgramResetBinding extends InfoCardBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.programResetTopLineView, 1);
        sViewsWithIds.put(R.id.programResetRestartMode, 2);
        sViewsWithIds.put(R.id.programResetRestartTitle, 3);
        sViewsWithIds.put(R.id.programResetRestartSubTitle, 4);
        sViewsWithIds.put(R.id.programResetDialogPrimaryButton, 5);
        sViewsWithIds.put(R.id.programResetLeaveMode, 6);
        sViewsWithIds.put(R.id.programResetLeaveTitle, 7);
        sViewsWithIds.put(R.id.programResetLeaveSubTitle, 8);
        sViewsWithIds.put(R.id.programResetLeaveButton, 9);
    }

    public ProgramResetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private ProgramResetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order (6, 8, 7, 2, 4, 3, 1) to match the superclass
        // parameter order; swapping two would assign the wrong view to a field or fail the cast.
        super(bindingComponent, root, (LinearLayout) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (View) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be retrieved later from the root view through the R.id.dataBinding tag.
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
