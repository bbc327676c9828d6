/*
 * Binds a profile list layout whose root is a SwipeRefreshLayout wrapping a RecyclerView, and
 * hands both views to the base class. The constructor maps the views, tags the root with this
 * binding and requests a first pass. Because no variables exist, each pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android.R;

public final class ProfileListBindingImpl extends RecyclerRefreshBindingBase {

    /**
     * Slot 0 of the mapped array is the root, so ids start at slot 1. The array size of 2 passed
     * below must cover the highest slot.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.profileRecyclerView, 1);
    }

    /**
     * Starts with every bit set, so pending work is reported even before invalidateAll narrows the
     * value to 0x1.
     */
    public long dirtyFlags = -1L;

    public ProfileListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdToIndex));
    }

    private ProfileListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the RecyclerView found by id and slot 0 is the root refresh layout. The casts
        // must follow that order, or a ClassCastException is thrown.
        super(bindingComponent, view, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.refreshLayout.setTag(null);
        // Lets binding lookups on the root view return this instance.
        view.setTag(R.id.dataBinding, this);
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
    public final void executeBindings() {
        synchronized (this) {
            // No view is driven by data here, so a pass only marks the binding clean.
            dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int attribute) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id because the layout declares none.
        return false;
    }
}
