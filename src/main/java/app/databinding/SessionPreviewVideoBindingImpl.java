/*
 * Binds no variables in a video-preview layout: it maps four slots, passes the image view and the
 * ExoPlayer StyledPlayerView to the base class and tags the root. Its one dirty bit only records
 * whether a requested rebind is still pending.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class SessionPreviewVideoBindingImpl extends SessionPreviewVideoBinding  {

    /**
     * Slots 1 to 3 are found by id; the root FrameLayout in slot 0 is found by its tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sessionPreviewVideoView, 1);
        sViewsWithIds.put(R.id.sessionPreviewVideoImageView, 2);
        sViewsWithIds.put(R.id.sessionPreviewVideoError, 3);
    }
    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;

    public SessionPreviewVideoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Four slots, indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SessionPreviewVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Slot 2, the image, comes before slot 1, the player view, following the base
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the bit ends the pending state.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // The single bit makes hasPendingBindings true until the rebind runs.
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
