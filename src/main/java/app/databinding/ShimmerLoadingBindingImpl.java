/*
 * Binds a layout made only of a ShimmerFrameLayout root, with no child views, variables or
 * observed fields. Construction tags the root with this binding and schedules a pass that only
 * clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ongo.client.android.R;

public final class ShimmerLoadingBindingImpl extends EmptyBindingBase {

    /**
     * All bits are set until invalidateAll replaces them with 0x1.
     */
    public long dirtyFlags = -1L;

    public ShimmerLoadingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // A single slot and no id map mean only the root is mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private ShimmerLoadingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // This base takes the root view first and the component second, unlike the other bindings
        // here.
        super(view, bindingComponent);
        final ShimmerFrameLayout root = (ShimmerFrameLayout) bindings[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit stands for the only group of work, which is empty.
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
            dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int attribute) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout has no variables.
        return false;
    }
}
