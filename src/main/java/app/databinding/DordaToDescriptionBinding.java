/*
 * Binds the view_program_preview_description layout to ExpandableTextBinding. mapBindings fills
 * five slots, and the private constructor passes the expandable text (2), the read-more text (3)
 * and the title (1) upward. It then registers itself as the root's dataBinding tag and calls
 * invalidateAll. The layout declares no variables, so setVariable rejects every id and
 * executeBindings only resets dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import at.blogc.android.views.ExpandableTextView;

public final class DordaToDescriptionBinding extends ExpandableTextBinding  {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.dordaToDescriptionTitle, 1);
        viewIndexes.put(R.id.dordaToDescription, 2);
        viewIndexes.put(R.id.dordaToDescriptionReadmore, 3);
        viewIndexes.put(R.id.dordaToDescriptionDownload, 4);
    }

    /**
     * Nonzero from the start; the constructor's invalidateAll() sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public DordaToDescriptionBinding(DataBindingComponent bindingComponent, View root) {
// 5 numViews
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    // Receives the views collected by mapBindings, indexed as in viewIndexes.
    private DordaToDescriptionBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ExpandableTextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1]
        );

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Storing this under R.id.dataBinding lets the root view be mapped back to its binding. It
        // is set before invalidateAll, so the binding is registered when the first rebind is
        // requested.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use to write
        // it. It sees 0x1 after invalidation and 0 after a bind.
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates view_program_preview_description and binds it.
     */
    public static DordaToDescriptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root. The default
        // DataBindingComponent from DataBindingUtil is used, so no custom component reaches this
        // binding.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_program_preview_description, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
