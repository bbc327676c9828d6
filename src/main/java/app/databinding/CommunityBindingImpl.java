package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

/**
 * Binding with no bindable values. a() only clears the flags, so nothing is written to views after
 * construction.
 */
public final class CommunityBindingImpl extends RefreshableListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Only the RecyclerView is found by id. Slot 0 is the SwipeRefreshLayout root, hence an
        // array of size 2.
        sViewsWithIds.put(R.id.communityRecyclerView, 1);
    }

    public CommunityBindingImpl(androidx.databinding.e_2 component, View root) {
        this(component, root, ViewDataBinding.i(component, root, 2, null, sViewsWithIds));
    }

    // The mapped views are needed before the superclass is constructed
    private CommunityBindingImpl(androidx.databinding.e_2 component, View root, Object[] bindings) {
        super(component, root, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        refreshLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public final boolean j(int localFieldId, int dataBinderField, Object identifier) {
        return false;
    }

    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
                // 0x1 is the only bit used. e() stays true from here until a() clears the word to
                // 0.
                mDirtyFlags = 0x1L;
        }
        s();
    }
}
