/*
 * Binds the date activity layout, which has no variables. The public constructor has mapBindings
 * fill an array from the root view, and the private constructor hands the label to the base class,
 * tags the root and marks the binding dirty. invalidateAll sets a single flag and schedules a
 * rebind, executeBindings only clears that flag, and hasPendingBindings reports whether it is
 * still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class ActivityDateBinding extends ActivityDateBaseBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is taken by the root
     * view, so the ids start at 1.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.id.activityDateLabel, 1);
    }

    public ActivityDateBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 2 slots: 0 for the root FrameLayout and 1 for the date label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdIndexes));
    }

    private ActivityDateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding. This must happen before invalidateAll()
        // so the view already carries it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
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
