/*
 * Binds the session summary header card. The static table gives twelve view ids slots 1 to 12,
 * mapBindings fills a thirteen-slot array with the root CardView at slot 0, and the private
 * constructor passes nine of those views to the inherited base class in that class's argument
 * order. With no variables, invalidateAll just sets one bit and schedules a rebind, and
 * executeBindings resets the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

/**
 * Binds the session summary header layout. It has no variables, so dirtyFlags only ever carries
 * bit 1, which invalidateAll() sets and executeBindings() clears.
 */
public final class SessionSummaryHeaderBinding extends SessionHeaderBinding {
    /**
     * Static and shared, filled once at class load; each id must keep its own slot below 13.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.id.sessionSummaryHeaderImage, 1);
        viewIdIndexes.put(R.id.sessionSummaryHeaderTitle, 2);
        viewIdIndexes.put(R.id.sessionSummaryHeaderMetricsContainer, 3);
        viewIdIndexes.put(R.id.sessionSummaryMetricDurationContainer, 4);
        viewIdIndexes.put(R.id.sessionSummaryMetricDurationValue, 5);
        viewIdIndexes.put(R.id.sessionSummaryMetricDurationLabel, 6);
        viewIdIndexes.put(R.id.sessionSummaryMetricDurationVolumeBuffer, 7);
        viewIdIndexes.put(R.id.sessionSummaryMetricVolumeContainer, 8);
        viewIdIndexes.put(R.id.sessionSummaryMetricVolumeValue, 9);
        viewIdIndexes.put(R.id.sessionSummaryMetricVolumeLabel, 10);
        viewIdIndexes.put(R.id.sessionSummaryHeaderTimestamp, 11);
        viewIdIndexes.put(R.id.sessionSummaryHeaderIcon, 12);
    }

    public SessionSummaryHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // 13 slots: the root plus the twelve ids in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIdIndexes));
    }

    private SessionSummaryHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the base class: for example, slot 1, the image, goes first and
        // slot 11, the timestamp id, is passed second, ahead of slot 2, the title id.
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (Space) bindings[7], (FrameLayout) bindings[8], (TextView) bindings[10], (TextView) bindings[9]);
        // Every bit stays set until invalidateAll() below replaces the value with 1.
        this.dirtyFlags = -1;
        ((CardView) bindings[0]).setTag((Object) null);
        // Registers the binding on its root so it can be recovered from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resets every bit, since there is nothing to bind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the -1 set in the constructor is discarded.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // True between invalidateAll and the next executeBindings.
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing observable is registered, so field changes are always declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
