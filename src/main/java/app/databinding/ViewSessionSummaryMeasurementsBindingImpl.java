/*
 * A concrete binding for the session summary measurements layout: it maps three views by id,
 * passes them to MeasurementsListBindingBase, and keeps one dirty flag, guarded by the instance
 * lock, that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

/**
 * Binds a title, a subtitle and a list, with no variables. executeBindings() only clears the pending flag.
 */
public final class ViewSessionSummaryMeasurementsBindingImpl extends MeasurementsListBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Holds 0 until the constructor sets it to -1 and then to 1 through invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.sessionSummaryMeasurementsTitle, 1);
        viewIdMap.put(R.id.sessionSummaryMeasurementsSubtitle, 2);
        viewIdMap.put(R.id.sessionSummaryMeasurementsRecyclerView, 3);
    }

    public ViewSessionSummaryMeasurementsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // 4 is one past slot 3, the highest slot in viewIdMap. Slot 0 is the root LinearLayout.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, viewIdMap));
    }

    private ViewSessionSummaryMeasurementsBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // super expects the list first, then the subtitle and the title, so the slots are passed
        // in reverse.
        super(_bindingComponent, _root, (RecyclerView) _bindings[3], (TextView) _bindings[2], (TextView) _bindings[1]);
        // -1 sets every bit, so any check made before invalidateAll below already sees a pending
        // binding.
        this.dirtyFlags = -1;
        ((LinearLayout) _bindings[0]).setTag(null);
        // DataBindingUtil.getBinding on the root finds this binding through this tag.
        _root.setTag(R.id.dataBinding, this);
        // Runs last, so the binding is fully built and tagged on the root before it is marked
        // dirty.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for later instead of running it inline.
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * This layout declares no variables, so every id is refused and the caller learns it from the
     * false result.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
