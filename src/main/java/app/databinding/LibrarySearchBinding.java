/*
 * Connects the views of a search layout to the fields declared in ViewCatalogTagSelectorBinding.
 * The id map gives each view a slot, mapBindings fills an array from it, and the private
 * constructor hands the slots to the superclass, tags the root with this binding and marks
 * everything dirty. No variables exist, so setVariable returns false for any id and
 * executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class LibrarySearchBinding extends ViewCatalogTagSelectorBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.catalogTagSelectorRecyclerView, 1);
        sViewsWithIds.put(R.id.librarySearchState, 2);
        sViewsWithIds.put(R.id.libraryClearSearchButton, 3);
    }

    public LibrarySearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length 4 is the highest mapped slot plus one; slot 0 holds the root
        // LinearLayout, whose tag is cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LibrarySearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots come in as 1, 3, 2.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
