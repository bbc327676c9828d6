/*
 * Binds a list item that shows a preview image, a title and a duration. The constructor maps 4
 * slots, passes slots 1 to 3 to ElementItemBinding and registers the binding on the root. It has
 * no bound expressions, so executeBindings only clears the dirty flags and writes nothing to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import life.ongo.android.app.models.api.session.OGElement;

import app.ongo.client.android.R;

public final class SessionPreviewExpectationItemBinding extends ElementItemBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(app.ongo.client.android.R.id.sessionPreviewExpectationItemPreview, 1);
        sViewIds.put(app.ongo.client.android.R.id.sessionPreviewExpectationItemTitle, 2);
        sViewIds.put(app.ongo.client.android.R.id.sessionPreviewExpectationItemDuration, 3);
    }

    public long mDirtyFlags = -1L;

    public SessionPreviewExpectationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    @Override
    public void setElement(OGElement element) {
        // Only stores the element. No dirty bit is set, no rebind is requested and executeBindings
        // reads nothing, so this call changes no view.
        this.element = element;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones flags with 0x2 and schedules a pass that only clears
            // them.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The superclass gets the title view (slot 2) as valueText and the duration view (slot 3) as
     * titleText, as SessionPreviewExpectationAdapter writes them.
     */
    private SessionPreviewExpectationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, this superclass takes the root first and the binding
        // component last.
        super(root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], bindingComponent);
        ((LinearLayout) bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setElement cannot be reached through this method; every id returns false.
        return false;
    }
}
