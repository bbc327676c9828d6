/*
 * Binds the session summary notes layout, a root LinearLayout holding two TextViews found by id,
 * with no bound variables. The private constructor passes slot 2 before slot 1 to the superclass,
 * and dirtyFlags holds a single pending-rebind bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ongo.client.android.R;

public final class SessionSummaryNotesBinding extends TitleSubtitleBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.sessionSummaryNotesTitle, 1);
        sViewsWithIds.put(R.id.sessionSummaryNotesSubtitle, 2);
    }

    public SessionSummaryNotesBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in slot 0 and the two ids of the table in slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private SessionSummaryNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
        // No variable id is accepted, so generic setVariable calls always return false.
        return false;
    }
}
