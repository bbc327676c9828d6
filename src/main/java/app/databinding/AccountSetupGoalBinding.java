/*
 * Binds the account-setup goal layout. The public constructor maps the root's view tree into a
 * six-slot array, and the private one casts those slots into the base fields, registers the
 * binding on the root and marks everything dirty. No variables or expressions are bound, so
 * executeBindings only consumes the dirty flag and writes no views. hasPendingBindings reports
 * true from construction until that first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AccountSetupGoalBinding extends AccountSetupGoalBase  {

    /**
     * Maps each view ID to a slot index for mapBindings. Slots 1 to 5 hold the views that the
     * private constructor casts, and slot 0 is not listed here; it is cast to the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(app.ongo.client.android.R.id.accountSetupGoalProgressIndicator, 1);
        sViewIdMap.put(app.ongo.client.android.R.id.accountSetupGoalHeader, 2);
        sViewIdMap.put(app.ongo.client.android.R.id.accountSetupGoalSubheader, 3);
        sViewIdMap.put(app.ongo.client.android.R.id.accountSetupGoalRecyclerView, 4);
        sViewIdMap.put(app.ongo.client.android.R.id.accountSetupGoalNext, 5);
    }


    public AccountSetupGoalBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    private AccountSetupGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (android.widget.TextView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (life.ongo.android.app.view.AccountSetupProgressIndicator) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be fetched back from
        // the view.
        root.setTag(app.ongo.client.android.R.id.dataBinding, this);
        // Java runs the mDirtyFlags initializer after super returns, so the flags are all ones at
        // this point. This call narrows them to 0x1 and schedules a rebind.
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
