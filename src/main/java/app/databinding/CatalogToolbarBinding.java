/*
 * Binds the catalog toolbar layout, whose eleven child views are located by id but not kept as
 * fields, since the superclass takes only the component and the root. The layout binds no
 * variables, so dirtyFlags is a single pending-rebind bit that invalidateAll sets and
 * executeBindings clears, and setVariable rejects every id by returning false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ongo.client.android.R;

public final class CatalogToolbarBinding extends EmptyBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.catalogToolbarBookmarkButton, 1);
        sViewsWithIds.put(R.id.catalogToolbarDownloadButton, 2);
        sViewsWithIds.put(R.id.catalogToolbarTypeButton, 3);
        sViewsWithIds.put(R.id.catalogToolbar10MinsButton, 4);
        sViewsWithIds.put(R.id.catalogToolbar20MinsButton, 5);
        sViewsWithIds.put(R.id.catalogToolbar30MinsButton, 6);
        sViewsWithIds.put(R.id.catalogToolbar45MinsButton, 7);
        sViewsWithIds.put(R.id.catalogToolbar60MinsButton, 8);
        sViewsWithIds.put(R.id.catalogToolbarTypeContainer, 9);
        sViewsWithIds.put(R.id.catalogToolbarProgramTypeButton, 10);
        sViewsWithIds.put(R.id.catalogToolbarSingleTypeButton, 11);
    }

    public CatalogToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slot 0 for the root LinearLayout plus the eleven ids in VIEWS_WITH_IDS,
        // numbered 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }

    private CatalogToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding so it can be looked up from the
        // root view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs, since 1 is the only bit this class uses.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
