/*
 * Connects the library screen layout to LibraryBindingBase. The public constructor maps ten slots
 * by viewIdMap, and the private constructor passes six of them to the base class by position.
 * dirtyFlags only holds bit 1, which is set by invalidateAll() and cleared by executeBindings();
 * that pass writes no views. There are no variables, so setVariable() rejects every id and
 * onFieldChange() reports nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;
import life.ongo.android.app.view.CatalogFilterToolbar;

public final class LibraryBinding extends LibraryBindingBase {
    /**
     * Each id maps to a fixed slot in the array from mapBindings. The casts in the private
     * constructor rely on these indices.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.libraryAppBar, 1);
        viewIdMap.put(R.id.libraryAppSearchBarContainer, 2);
        viewIdMap.put(R.id.librarySearchIcon, 3);
        viewIdMap.put(R.id.librarySearchEditText, 4);
        viewIdMap.put(R.id.librarySearchCloseButton, 5);
        viewIdMap.put(R.id.libraryCancelButton, 6);
        viewIdMap.put(R.id.librarySwipeRefresh, 7);
        viewIdMap.put(R.id.libraryRecyclerView, 8);
        viewIdMap.put(R.id.libraryFilterToolbar, 9);
    }

    public LibraryBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, viewIdMap));
    }

    private LibraryBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // By id, titleView receives the libraryCancelButton view (slot 6) and imageView receives
        // the librarySearchCloseButton view (slot 5). The toolbar, list, search field and refresh
        // layout come from slots 9, 8, 4 and 7.
        super(_bindingComponent, _root, (TextView) _bindings[6], (CatalogFilterToolbar) _bindings[9],
                (RecyclerView) _bindings[8], (ImageView) _bindings[5], (EditText) _bindings[4],
                (SwipeRefreshLayout) _bindings[7]);
        // -1 sets every bit, but invalidateAll() at the end of the constructor replaces it with 1.
        this.dirtyFlags = -1;
        final AppBarLayout bindingLibraryAppBar = (AppBarLayout) _bindings[1];
        final LinearLayout bindingLibraryAppSearchBarContainer = (LinearLayout) _bindings[2];
        final ImageView bindingLibrarySearchIcon = (ImageView) _bindings[3];
        ((ConstraintLayout) _bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets it be retrieved from that
        // view later.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, which here can only be bit 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
