/*
 * Binds a list screen whose only bound value is loading, which drives the progress bar's
 * visibility. setLoading, or setVariable with id 26, stores mLoading and sets flag 0x1;
 * invalidateAll sets flag 0x2. Both then request a rebind. executeBindings takes and clears the
 * flags under the lock. If either bit is set, it shows the bar for true and hides it with GONE for
 * false or null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class MyCommunitiesBinding extends ProgressRecyclerBinding  {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.rvMyCommunities, 2);
    }

    /**
     * Bit 0x1 means loading changed and bit 0x2 means a full invalidate. -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public MyCommunitiesBinding(DataBindingComponent bindingComponent, View root) {
// 3 numViews
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    // Receives the views collected by mapBindings, indexed as in viewIndexes.
    private MyCommunitiesBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ProgressBar) bindings[1], (RecyclerView) bindings[2], bindingComponent
        );

        ((FrameLayout) bindings[0]).setTag(null);
        // The progress bar is the view executeBindings writes to and is not in viewIndexes;
        // mapBindings places it at index 1. Its tag is cleared like the root's.
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // binding id of the loading variable
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean Loading = mLoading;

        int loadingViewVisibility = 0;

        // Either bit triggers the update. safeUnbox turns null into false, so right after
        // construction (flags 0x2, mLoading null) the bar is GONE. After setLoading(true) (flags
        // 0x1) it is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read loading ? VISIBLE : GONE
            loadingViewVisibility = ViewDataBinding.safeUnbox(Loading) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(loadingViewVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
      flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false without storing anything. A non-Boolean value for id 26
        // throws ClassCastException at the cast.
        if (26 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
