/*
 * Binds a set-header layout of a container, title, icon and count text. mapBindings fills five
 * slots: four go to the parent, and the root LinearLayout only has its tag cleared. invalidateAll
 * then queues a rebind, which only clears dirtyFlags because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionPreviewHeaderBindingImpl extends CardInfoBinding {

    /**
     * -1 marks everything pending until invalidateAll stores 1; executeBindings then sets 0.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slot 0, the root LinearLayout, has no id entry here.
        viewIdToIndex.put(R.id.sessionPreviewSetHeaderContainer, 1);
        viewIdToIndex.put(R.id.sessionPreviewSetHeaderTitle, 2);
        viewIdToIndex.put(R.id.sessionPreviewSetHeaderIcon, 3);
        viewIdToIndex.put(R.id.sessionPreviewSetHeaderCount, 4);
    }

    public SessionPreviewHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the root slot plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private SessionPreviewHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is container (slot 1), count (4), icon (3), title (2), not the id order
        // used in the map.
        super(bindingComponent, root, (LinearLayout) bindings[1], (TextView) bindings[4], (ImageView) bindings[3],
                (TextView) bindings[2]);
        LinearLayout root2 = (LinearLayout) bindings[0];
        root2.setTag(null);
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
        // There are no observed fields to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
