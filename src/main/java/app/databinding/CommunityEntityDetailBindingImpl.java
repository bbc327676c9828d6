/*
 * Binds a layout with a refreshable list, a text input and a container to two values: a nullable
 * refresh flag and a search string. Each setter stores its value, sets one bit in mDirtyFlags,
 * notifies listeners and asks the base binding to rebind. The later executeBindings pass takes and
 * clears the bits under the same lock and updates only the views whose bits are set. Bit 0x1 is
 * the refresh flag, 0x2 is the search string and 0x4 is the full refresh from invalidateAll, so a
 * 0x5 mask means "flag changed or everything".
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CommunityEntityDetailBindingImpl extends SwipeRefreshListBinding  {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns; slots 0 to 2 have no
     * entry here, so those views are located by their layout tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.communityEntityDetailRecyclerView, 3);
        sViewsWithIds.put(R.id.communityShareAttachmentPreview, 4);
        sViewsWithIds.put(R.id.communityShareAttachmentRemoveButton, 5);
        sViewsWithIds.put(R.id.communityEntityReplyAvatar, 6);
        sViewsWithIds.put(R.id.communityEntityReplyAttachmentButton, 7);
        sViewsWithIds.put(R.id.communityEntityReplyButton, 8);
    }
    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout container;

    public CommunityEntityDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Nine slots, one for each index 0 to 8 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private CommunityEntityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.refreshLayout.setTag(null);
        this.searchInput.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.container.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial all-ones mDirtyFlags with 0x4, so the first binding pass writes
        // every bound view.
        invalidateAll();
    }
    @Override
    public void setIsRefreshing(@androidx.annotation.Nullable java.lang.Boolean IsRefreshing) {
        this.isRefreshing = IsRefreshing;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass updates the container's visibility and leaves
            // the hint alone.
            mDirtyFlags |= 0x1L;
        }
        // 22 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setSearchQuery(@androidx.annotation.Nullable java.lang.String SearchQuery) {
        this.searchQuery = SearchQuery;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass rewrites the hint and not the visibility.
            mDirtyFlags |= 0x2L;
        }
        // 50 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the pending bits in one locked step, so a setter that runs
            // during this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRefreshing = this.isRefreshing;
        java.lang.String searchQuery = this.searchQuery;
        int isRefreshingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                        // read isRefreshing
                        {
                    // safeUnbox turns a null flag into false; for example, true gives
                    // View.VISIBLE, while false and null both give View.GONE.
                    boolean isRefreshingJavaLangObjectNull = ViewDataBinding.safeUnbox(isRefreshing);
                    if( (dirtyFlags & 0x5L) != 0) {
                        if (isRefreshingJavaLangObjectNull) {
                                dirtyFlags |= 0x10L;
                        } else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    // read isRefreshing ? View.VISIBLE : View.GONE
                        isRefreshingViewVISIBLEViewGONE = ((isRefreshingJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the query changed or after invalidateAll; the query becomes the input's
            // hint, not its text.
            this.searchInput.setHint(searchQuery);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setVisibility(isRefreshingViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                        // True from any setter or invalidateAll until the next executeBindings
                        // clears the bits.
                        return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails the cast with a
        // ClassCastException.
        if (22 == variableId) {
            setIsRefreshing((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setSearchQuery((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
