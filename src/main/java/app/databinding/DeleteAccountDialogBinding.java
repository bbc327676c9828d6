/*
 * Binds the delete-account dialog layout. The public constructor has mapBindings collect seven
 * views by the ids in viewIndexes. The private constructor hands the two text views at indexes 6
 * and 5 to TwoLabelBinding, tags the root with this binding and marks everything dirty. The layout
 * has no variables or observed fields, so invalidateAll only schedules a rebind and
 * executeBindings only clears dirtyFlags. hasPendingBindings is therefore true just between those
 * two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class DeleteAccountDialogBinding extends TwoLabelBinding  {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.deleteAccountDialogBackground, 1);
        viewIndexes.put(R.id.dialogDeleteAccountTitle, 2);
        viewIndexes.put(R.id.dialogDeleteAccountLayoutDelete, 3);
        viewIndexes.put(R.id.viewDeleteAccountDialogLine, 4);
        viewIndexes.put(R.id.dialogDeleteAccountTextDelete, 5);
        viewIndexes.put(R.id.dialogDeleteAccountTextCancel, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public DeleteAccountDialogBinding(DataBindingComponent bindingComponent, View root) {
// 7 numViews
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }

    // Receives the views collected by mapBindings, indexed as in viewIndexes.
    private DeleteAccountDialogBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor: index 6 (the cancel text) comes
        // before index 5 (the delete text).
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
