/*
 * Gives typed access to the views of the fragment_home layout: a swipe-refresh container, a
 * recycler view, an error container and its reload control, all located by id. The constructor
 * maps the views, hands the four of them to the base class, tags the root with this binding and
 * requests a first rebind. There are no bound variables, so executeBindings only clears the single
 * dirty bit and the binding itself changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public final class HomeFragmentBinding extends HomeFragmentBindingBase  {

    /**
     * The constructor casts slot 1 to SwipeRefreshLayout, 2 to RecyclerView, 3 to LinearLayout and
     * 4 to TextView, so changing any of these view types in the layout makes that cast throw
     * ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.homeSwipeRefresh, 1);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.homeRecyclerView, 2);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.homeErrorContainer, 3);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.homeErrorReload, 4);
    }

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at index 0 plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are error container, reload button, recycler view and swipe refresh,
        // hence the slot order 3, 4, 2, 1.
        super(bindingComponent, root
            , (LinearLayout) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Called last, so the rebind is requested only once every view field is assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, so a full invalidate and any other change look the
                // same.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    /**
     * Inflates fragment_home and binds it.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater,
                app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
