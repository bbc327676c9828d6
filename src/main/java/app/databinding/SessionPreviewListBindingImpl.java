/*
 * Binds no variables in a titled-list layout: it maps three slots, passes the title text view and
 * the recycler view to the base class and tags the root, so a binding pass only clears the dirty
 * bit.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class SessionPreviewListBindingImpl extends RecyclerTitleBinding  {

    /**
     * The title and list are found by id in slots 1 and 2; the root LinearLayout in slot 0 is
     * found by its tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sessionPreviewListTitle, 1);
        sViewsWithIds.put(R.id.sessionPreviewListRecyclerView, 2);
    }
    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;

    public SessionPreviewListBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Three slots, indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SessionPreviewListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // This base constructor takes the root first and the component last, unlike the other
        // bindings here.
        super(root
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , bindingComponent
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
                // The single bit stays set until executeBindings runs.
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
