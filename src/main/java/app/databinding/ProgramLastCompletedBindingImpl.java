/*
 * Binds a layout whose LinearLayout root holds one text view for the last completed program, which
 * is passed to the text base class. Construction maps and tags the views and schedules a pass.
 * Passes do no view work and only reset the dirty flag, because there are no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class ProgramLastCompletedBindingImpl extends TextBindingBase {

    /**
     * The text view is found by id in slot 1 and the root takes slot 0, so mapBindings is asked
     * for 2 slots.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.programLastCompleted, 1);
    }

    /**
     * Every bit is set at first, so hasPendingBindings is true until the first pass clears it.
     */
    public long dirtyFlags = -1L;

    public ProgramLastCompletedBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdToIndex));
    }

    private ProgramLastCompletedBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 must be a TextView, or this cast fails at construction.
        super(bindingComponent, view, (TextView) bindings[1]);
        final LinearLayout root = (LinearLayout) bindings[0];
        root.setTag(null);
        // Registers this binding on the root so lookups from the view can find it.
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
        // No expressions to evaluate, so marking clean is the whole pass.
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
        // Any variable id is rejected, since none exist for this layout.
        return false;
    }
}
