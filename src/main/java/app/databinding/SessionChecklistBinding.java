/*
 * Binds the session checklist element, whose only variable is the title string. setTitle, or
 * setVariable with id 73, stores the title, sets dirty bit 0 and schedules a rebind, while
 * invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock, then copies
 * the stored title into the title view when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;

public final class SessionChecklistBinding extends SessionChecklistBaseBinding {
    /**
     * The button and the list are found by id in slots 2 and 3; slot 1, the title view, is not
     * listed and is filled from its binding tag.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.id.sessionChecklistElementButton, 2);
        viewIdIndexes.put(R.id.sessionChecklistElementRecyclerView, 3);
    }

    public SessionChecklistBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdIndexes));
    }

    private SessionChecklistBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatButton) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // The title view's tag is cleared like the root's; it is the only view executeBindings
        // writes to.
        this.titleView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTitle(String Title) {
        // Stored before the bit is set, so the scheduled rebind reads the new title; the OR below
        // keeps bit 1 if it is pending.
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property-change listeners of variable id 73.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: setTitle("Warm-up") sets the flags to 1, 1 & 3 is 1, so the view gets that
        // text; a null title is handed to the adapter as null.
        String Title = this.title;
        // Rebind when the title changed (bit 0) or everything was invalidated (bit 1)
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.titleView, Title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a String would fail the cast.
        if (73 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
