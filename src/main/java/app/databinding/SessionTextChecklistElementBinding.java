/*
 * Binds a session text checklist element: one bound TextView, emptyText, shows actionLabel, while
 * a button and a RecyclerView are located by id. setActionLabel stores the value, sets bit 1 and
 * requests a rebind; executeBindings rewrites emptyText when bit 1 or the full-rebind bit 2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.ongo.client.android.R;

public final class SessionTextChecklistElementBinding extends ListActionBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.sessionTextChecklistElementButton, 2);
        sViewsWithIds.put(R.id.sessionTextChecklistElementRecyclerView, 3);
    }

    public SessionTextChecklistElementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private SessionTextChecklistElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the bound text view found through its tag rather than the id table; its tag is
        // cleared below.
        super(bindingComponent, root, (AppCompatButton) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String actionLabel = this.actionLabel;
        // Mask 3 covers bit 1 from setActionLabel and bit 2 from invalidateAll; a null label is
        // passed to TextBindingAdapter unchanged.
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.emptyText, actionLabel);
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
        synchronized (this) {
            // Bit 2 is the full-rebind bit; setting it alone still matches mask 3 in
            // executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, including 73 that setActionLabel notifies, so the label is
        // set only through the typed setter.
        return false;
    }
}
