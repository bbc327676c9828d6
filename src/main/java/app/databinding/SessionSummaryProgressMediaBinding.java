/*
 * Connects a progress media layout (image, player view and progress bar) to the fields of
 * SessionCountdownPlayerBinding. The constructor casts each slot that mapBindings filled from the
 * id map into the superclass constructor, then tags the root with this binding and marks it dirty.
 * It has no variables: setVariable returns false for every id, onFieldChange reports no change,
 * and executeBindings just resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionSummaryProgressMediaBinding extends SessionCountdownPlayerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionSummaryProgressMediaPlayer, 1);
        sViewsWithIds.put(R.id.sessionSummaryProgressMediaImage, 2);
        sViewsWithIds.put(R.id.sessionSummaryProgressMediaProgressBar, 3);
    }

    public SessionSummaryProgressMediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SessionSummaryProgressMediaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 2, 1, 3 to match the superclass order of image, player view and progress
        // bar; each has a different type, so a wrong index fails the cast at construction.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
