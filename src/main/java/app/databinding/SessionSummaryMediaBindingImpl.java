/*
 * Binds the media section of a session summary: a title, a subtitle, a grid RecyclerView and an
 * add-button image, all handed to the recycler base class. Construction maps the views by id,
 * clears the root's binding tag, registers this binding and requests a pass. With no variables, a
 * pass resets the dirty flag and touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class SessionSummaryMediaBindingImpl extends RecyclerBindingBase {

    public static final SparseIntArray viewIdToIndex;
    static {
        // Slots 1 to 4 come from these ids and slot 0 is the root, so the array size passed below
        // is 5.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.sessionSummaryMediaTitle, 1);
        viewIdToIndex.put(R.id.sessionSummaryMediaSubtitle, 2);
        viewIdToIndex.put(R.id.sessionSummaryMediaGrid, 3);
        viewIdToIndex.put(R.id.sessionSummaryMediaAddButton, 4);
    }

    /**
     * Every bit is set until invalidateAll narrows the value to 0x1 at the end of construction.
     */
    public long dirtyFlags = -1L;

    public SessionSummaryMediaBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdToIndex));
    }

    private SessionSummaryMediaBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class takes the views in slot order 4, 3, 2, 1: add button, grid, subtitle,
        // title. A change to the id map above must keep these casts in step.
        super(bindingComponent, view, (ImageView) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        final LinearLayout root = (LinearLayout) bindings[0];
        root.setTag(null);
        // Lets binding lookups on the root view return this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is only one empty group of work.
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
            // No data-driven views exist, so clearing the flags ends the pass.
            dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int attribute) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }
}
