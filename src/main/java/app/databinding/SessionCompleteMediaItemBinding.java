/*
 * Connects a thumbnail row's three image views to the fields of ThumbnailRowBinding. The id map
 * gives each view a slot, mapBindings fills an array of that size from the root, and the private
 * constructor passes the slots up, tags the root and marks the binding dirty. With no variables,
 * setVariable rejects every id and executeBindings does nothing but clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionCompleteMediaItemBinding extends ThumbnailRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionCompleteMediaItemImage, 1);
        sViewsWithIds.put(R.id.sessionCompleteMediaItemPlayIcon, 2);
        sViewsWithIds.put(R.id.sessionCompleteMediaItemDelete, 3);
    }

    public SessionCompleteMediaItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SessionCompleteMediaItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 3, 1, 2 to match the superclass parameters; all three are
        // ImageViews, so a wrong index would not fail the cast but would silently swap which view
        // each field refers to.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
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
