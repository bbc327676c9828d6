/*
 * Binds a layout holding a title text and a RecyclerView. mapBindings fills a three-slot array,
 * and the private constructor hands the text and list to the parent, clears the root container's
 * tag and registers the binding on the root. The static inflate method inflates the program
 * preview list layout through the library's inflateInternal.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class DordaToBindingImpl extends RecyclerListBinding {

    /**
     * Holds -1 until the constructor's invalidateAll sets 1; executeBindings clears it to 0, and
     * only invalidateAll raises it again.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.dordaToListTitle, 1);
        viewIdToIndex.put(R.id.dordaToListRecyclerView, 2);
    }

    public DordaToBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3: root slot 0, title in slot 1 and RecyclerView in slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private DordaToBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from the other bindings: root comes first and
        // bindingComponent last.
        super(root, (TextView) bindings[1], (RecyclerView) bindings[2], bindingComponent);
        // Slot 0 is the layout's LinearLayout root; only its tag is touched, and no field keeps
        // it.
        LinearLayout layout = (LinearLayout) bindings[0];
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates view_program_preview_list and binds it.
     */
    public static DordaToBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component; when attachToRoot is true, the inflated view
        // is added to root.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_program_preview_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
