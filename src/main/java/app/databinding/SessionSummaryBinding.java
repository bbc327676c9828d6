/*
 * Binds the session summary layout, which has no variables. mapBindings fills a six-slot array
 * from the root view, and the private constructor hands the five id-mapped views to the base class
 * in that class's argument order, then tags the root with the binding and invalidates it. A later
 * rebind only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

/**
 * This binding has no variables. dirtyFlags uses only bit 1 from invalidateAll(), and executeBindings() clears it without
 * touching any view.
 */
public final class SessionSummaryBinding extends SessionSummaryBaseBinding {
    /**
     * Slot 0 is the root FrameLayout, and the ids take slots 1 to 5.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.id.sessionSummaryRecyclerView, 1);
        viewIdIndexes.put(R.id.sessionSummaryLoadingIndicator, 2);
        viewIdIndexes.put(R.id.sessionSummaryDoneButton, 3);
        viewIdIndexes.put(R.id.sessionSummaryOfflineContainer, 4);
        viewIdIndexes.put(R.id.sessionSummaryReloadButton, 5);
    }

    public SessionSummaryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdIndexes));
    }

    private SessionSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Example: slot 4, the offline container id, is passed second and slot 1, the list, is
        // passed sixth, following the base constructor rather than the table.
        super(view, (LinearLayout) bindings[4], (ProgressBar) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[5], (RecyclerView) bindings[1], bindingComponent);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        // Makes the binding retrievable from the root view through its R.id.dataBinding tag.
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
            // Stays true from construction until the first executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // There are no observed fields, so nothing here can request a rebind.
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
        // No variable id is recognised; false tells the caller the value was not taken.
        return false;
    }
}
