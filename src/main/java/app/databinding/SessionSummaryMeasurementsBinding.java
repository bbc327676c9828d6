/*
 * Binds the measurements screen of the session summary: a recycler view and a progress bar under a
 * FrameLayout root, both found by id and handed to SessionSummaryMeasurementsBindingBase. There
 * are no variables. invalidateAll sets the one dirty bit, requestRebind schedules executeBindings,
 * and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SessionSummaryMeasurementsBinding extends SessionSummaryMeasurementsBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The recycler view is at slot 1 and the progress bar at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.sessionSummaryMeasurementsFragmentRecyclerView, 1);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.sessionSummaryMeasurementsProgressBar, 2);
    }

    public SessionSummaryMeasurementsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SessionSummaryMeasurementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is root, progress bar, recycler view, component, hence slot 2 before slot
        // 1.
        super(root
            , (ProgressBar) bindings[2], (RecyclerView) bindings[1]
            , bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets the binding be found from the root view under R.id.dataBinding.
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Called after every field is assigned, because it schedules the first rebind.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the bit is the whole rebind; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
