/*
 * A concrete binding: construction finds the views once through mapBindings and viewIdToIndex,
 * passes them to DordaToBinding and tags itself on the root. One long, guarded by the instance
 * lock, tracks pending work: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

/**
 * Binding for the program preview layout with a ConstraintLayout root. It has no variables, so
 * executeBindings only clears the dirty bit.
 */
public final class FragmentProgramPreviewBindingImpl extends DordaToBinding {

    /**
     * Keys are view ids and values are array slots; the private constructor casts each slot to its
     * view type, so changing a slot here means changing its cast there.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.dordaToRecyclerView, 1);
        viewIdToIndex.put(R.id.dordaToLoadingIndicator, 2);
        viewIdToIndex.put(R.id.dordaToOfflineContainer, 3);
        viewIdToIndex.put(R.id.dordaToReloadButton, 4);
        viewIdToIndex.put(R.id.dordaToStartButton, 5);
    }

    /**
     * Starts at -1, every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public FragmentProgramPreviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdToIndex));
    }

    private FragmentProgramPreviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow DordaToBinding's constructor, not slot order: container 3,
        // indicator 2, reload 4, start 5, list 1.
        super(view, (LinearLayout) bindings[3], (ProgressBar) bindings[2], (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[5], (RecyclerView) bindings[1], bindingComponent);
        final ConstraintLayout root = (ConstraintLayout) bindings[0];
        // mapBindings can find views by their layout tags; the root's plain tag is cleared once
        // the views are found.
        root.setTag(null);
        // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding return this object
        // for the view.
        view.setTag(R.id.dataBinding, this);
        // Sets dirty bit 0x1, so hasPendingBindings is true until the first executeBindings clears
        // it.
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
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
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
