/*
 * Binds the preview tracks layout: an app bar, a back button, a search bar container with icon,
 * text field and close button, a swipe-refresh view and a track list, all located by id. Five of
 * these views go to PreviewFragmentBindingBase as public fields, and the app bar, search bar
 * container and search icon are only cast into locals. With no variables, the only state after
 * construction is the dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class PreviewFragmentBinding extends PreviewFragmentBindingBase  {

    /**
     * Eight ids map to slots 1 to 8; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.previewAppBar, 1);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.previewTrackGoBackButton, 2);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.previewAppSearchBarContainer, 3);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.previewSearchIcon, 4);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.previewSearchEditText, 5);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.previewSearchCloseButton, 6);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.previewSwipeRefresh, 7);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.settingsPreviewTrackRecyclerView, 8);
    }

    public PreviewFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PreviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is close button, edit text, swipe refresh, back button, recycler view,
        // hence slots 6, 5, 7, 2, 8.
        super(bindingComponent, root
            , (ImageView) bindings[6], (EditText) bindings[5], (SwipeRefreshLayout) bindings[7], (AppCompatButton) bindings[2], (RecyclerView) bindings[8]
            );
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        LinearLayout searchBarContainer = (LinearLayout) bindings[3];
        ImageView searchIcon = (ImageView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found from the root view under R.id.dataBinding.
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Placed after every field is assigned, because it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The one bit stands for a full refresh, as there are no variables.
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
            // Resetting the bits is the whole rebind; afterwards hasPendingBindings returns false.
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
}
