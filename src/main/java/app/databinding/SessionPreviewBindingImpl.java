/*
 * Maps a seven-slot preview layout onto SessionPreviewBinding and binds no values. The constructor
 * finds six views by id, passes them up and leaves bit 0x1 pending. executeBindings() only clears
 * that bit, and setVariable() refuses every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

import com.google.android.material.button.MaterialButton;

public final class SessionPreviewBindingImpl extends SessionPreviewBinding {
    /**
     * Slots 1 to 6 are located by id and slot 0 is the root ConstraintLayout. The size 7 given to
     * mapBindings() is one past slot 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sessionPreviewRecyclerView, 1);
        sViewsWithIds.put(R.id.sessionPreviewLoadingIndicator, 2);
        sViewsWithIds.put(R.id.sessionPreviewOfflineContainer, 3);
        sViewsWithIds.put(R.id.sessionPreviewReloadButton, 4);
        sViewsWithIds.put(R.id.sessionMarkAsCompletedButton, 5);
        sViewsWithIds.put(R.id.sessionPreviewStartButton, 6);
    }

    public SessionPreviewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    // The mapped views are needed before the superclass is constructed
    private SessionPreviewBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: 5, 2, 3, 1, 4, 6. The
        // root in slot 0 is not passed up; only its tag is cleared below.
        super(component, root,
                (MaterialButton) bindings[5],
                (ProgressBar) bindings[2],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[1],
                (AppCompatButton) bindings[4],
                (MaterialButton) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Set after every view is in place, so a lookup from the root returns a fully built
        // binding.
        root.setTag(R.id.dataBinding, this);
        // Leaves 0x1 pending, so hasPendingBindings() is true until the first executeBindings()
        // clears it.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object identifier, int dataBinderField) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write for this layout, so a pass only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value 0x1 only marks the binding as pending; no view depends on it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }
}
