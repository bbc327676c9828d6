/*
 * Binds one measurement row: a title text, a value text and a chevron image under a LinearLayout
 * root, found by id and handed to the base class. It has no variables, so the binding never writes
 * to these views. invalidateAll raises the single dirty bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SessionSummaryMeasurementItemBinding extends ImageAndTwoTextsBaseBinding  {

    /**
     * Ids map to slots 1 to 3: title, value, chevron.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.sessionSummaryMeasurementItemTitle, 1);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.sessionSummaryMeasurementItemValue, 2);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.sessionSummaryMeasurementItemChevron, 3);
    }

    public SessionSummaryMeasurementItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SessionSummaryMeasurementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base constructor takes the root first and the binding component last; the views go
        // image, title, value, hence slots 3, 1, 2.
        super(root
            , (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]
            , bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Runs after the root tag is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough here, because nothing but a full refresh can dirty this row.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            // Only the flags are reset; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
