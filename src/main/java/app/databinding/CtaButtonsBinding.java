/*
 * Gives typed access to the three image views of the view_program_session_action layout, which are
 * found by id and passed to the base class. It has no bound variables: invalidateAll sets one
 * dirty bit, and executeBindings clears it without updating any view. An instance comes either
 * from inflate or from the public constructor with an already inflated root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CtaButtonsBinding extends ThreeImagesBaseBinding  {

    /**
     * Maps preload, bookmark and share to slots 1 to 3; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.ctaPreload, 1);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.ctaBookMark, 2);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.ctaShare, 3);
    }

    public CtaButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CtaButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in the order 2, 1, 3 (bookmark, preload, share), which
        // must match the base parameter order.
        super(bindingComponent, root
            , (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Called after the root is tagged, so the first rebind finds the binding fully set up.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here because no variable can change.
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
            // Clearing the flags is all a rebind does; afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates view_program_session_action and binds it.
     */
    public static CtaButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; when attachToRoot is false, root only supplies
        // layout parameters and the view is not added to it.
        return ViewDataBinding.inflateInternal(inflater,
                app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.layout.view_program_session_action, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
