/*
 * Binds a profile timeline row whose FrameLayout root holds a date label. Construction maps the
 * views, clears the root's binding tag, registers this binding on the view and schedules a pass.
 * Since there are no variables or observed fields, executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class ProfileTimelineBindingImpl extends ViewProfileDateBinding {

    /**
     * The label is found by id in slot 1, with slot 0 reserved for the root, which gives the array
     * size of 2.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.profileTimelineDateLabel, 1);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    public long dirtyFlags = -1L;

    public ProfileTimelineBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdToIndex));
    }

    private ProfileTimelineBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives only the component and the root, so the label is looked up below
        // but not passed on.
        super(bindingComponent, view);
        final TextView profileTimelineDateLabel = (TextView) bindings[1];
        final FrameLayout root = (FrameLayout) bindings[0];
        // Clears the layout tag once mapBindings has used it to locate the root.
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because this binding has only one group of work, which is
            // empty.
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
        // Nothing is bound from data, so clearing the flags completes the pass.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
