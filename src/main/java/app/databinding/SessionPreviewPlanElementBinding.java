/*
 * Binds a session preview plan element layout to FrameTextBinding. mapBindings collects six slots:
 * the root LinearLayout at 0, and the container, background, preview, title and description at 1
 * to 5. The private constructor passes all five non-root views upward in the superclass's order,
 * then tags the root and calls invalidateAll. With no variables, executeBindings only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionPreviewPlanElementBinding extends FrameTextBinding  {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.sessionPreviewPlanElementPreviewContainer, 1);
        viewIndexes.put(R.id.sessionPreviewPlanElementPreviewBackground, 2);
        viewIndexes.put(R.id.sessionPreviewPlanElementPreview, 3);
        viewIndexes.put(R.id.sessionPreviewPlanElementTitle, 4);
        viewIndexes.put(R.id.sessionPreviewPlanElementDescription, 5);
    }

    /**
     * Set to 0x1 by invalidateAll() during construction.
     */
    public long dirtyFlags = -1L;

    public SessionPreviewPlanElementBinding(DataBindingComponent bindingComponent, View root) {
// 6 numViews
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    // Receives the views collected by mapBindings, indexed as in viewIndexes.
    private SessionPreviewPlanElementBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is description (5), preview (3), background (2), container (1), title
        // (4). It matches the superclass parameters, not the slot numbers.
        super(bindingComponent, root, (TextView) bindings[5], (ImageView) bindings[3],
                (ImageView) bindings[2], (FrameLayout) bindings[1], (TextView) bindings[4]
        );

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so the views stay as
        // inflated until the scheduled pass or an explicit executePendingBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
}
