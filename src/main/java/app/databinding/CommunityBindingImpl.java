/*
 * Binds a layout made of a swipe-to-refresh container and a list, with no bound values. The
 * private constructor maps the views once and hands them to the superclass. The dirty flag goes
 * from -1 to 0x1 when invalidateAll() runs at the end of construction, and back to 0 when
 * executeBindings() runs, which writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CommunityBindingImpl extends RefreshableListBinding {
    /**
     * Only the list is located by id, in slot 1. Slot 0 is the root, which the constructor casts
     * to SwipeRefreshLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.communityRecyclerView, 1);
    }

    public CommunityBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 2 is the slot count, one past the highest slot, 1. No include table is passed.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    // The mapped views are needed before the superclass is constructed
    private CommunityBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        // refreshLayout is the superclass field that received slot 0. Its tag is cleared once the
        // view has been mapped.
        refreshLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Leaves 0x1 pending, so hasPendingBindings() stays true until the first
        // executeBindings().
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object identifier, int dataBinderField) {
        return false;
    }

    @Override
    public final void executeBindings() {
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
