/*
 * Connects an inflated activity-history layout to its binding. The public constructor asks
 * mapBindings for a ten-slot view array keyed by viewIdMap, and the private constructor casts
 * those slots by index into the superclass fields. Only bit 1 of dirtyFlags is ever used:
 * invalidateAll() sets it and requests a rebind. With no bindable variables, setVariable() rejects
 * every id and onFieldChange() never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

/**
 * Binds nine mapped child views and no variables, so executeBindings() has nothing to write and only clears the
 * pending flag.
 */
public final class ActivityHistoryBinding extends SessionSummaryStatsBindingBase {
    /**
     * Maps each child view id to its slot in the array that mapBindings returns. The private
     * constructor casts by these indices, so changing one entry means changing the matching cast.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.activityHistoryTimestamp, 1);
        viewIdMap.put(R.id.activityHistoryRepsValue, 2);
        viewIdMap.put(R.id.activityHistoryRepsLabel, 3);
        viewIdMap.put(R.id.activityHistoryRpeValue, 4);
        viewIdMap.put(R.id.activityHistoryRpeLabel, 5);
        viewIdMap.put(R.id.activityHistoryWeightValue, 6);
        viewIdMap.put(R.id.activityHistoryWeightLabel, 7);
        viewIdMap.put(R.id.activityHistoryDurationValue, 8);
        viewIdMap.put(R.id.activityHistoryDurationLabel, 9);
    }

    public ActivityHistoryBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, viewIdMap));
    }

    private ActivityHistoryBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slots are passed in the superclass parameter order, not slot order: 9 duration label, 8
        // duration value, 3 reps label, 2 reps value, 5 RPE label, 4 RPE value, 1 timestamp, 7
        // weight label, 6 weight value.
        super(_bindingComponent, _root, (TextView) _bindings[9], (TextView) _bindings[8], (TextView) _bindings[3],
                (TextView) _bindings[2], (TextView) _bindings[5], (TextView) _bindings[4], (TextView) _bindings[1],
                (TextView) _bindings[7], (TextView) _bindings[6]);
        // -1 sets every bit, but invalidateAll() at the end of the constructor replaces it with 1.
        this.dirtyFlags = -1;
        ((LinearLayout) _bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets it be looked up again from
        // that view.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported while any dirty bit is set, for example from
            // invalidateAll() until the next executeBindings() clears the flags.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
