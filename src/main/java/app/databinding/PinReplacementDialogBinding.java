/*
 * Binds the pin replacement dialog layout: a close image, title and subtitle texts, and a primary
 * and a secondary button, all found by id under a ConstraintLayout root. The image and both
 * buttons go to the base class, while this class does not store the title and subtitle. As in the
 * other bindings without variables, executeBindings only clears the dirty bit set by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class PinReplacementDialogBinding extends ImageAndButtonsBaseBinding  {

    /**
     * Ids map to slots 1 to 5 in the order close, title, subtitle, primary, secondary.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.pinReplacementDialogClose, 1);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.pinReplacementDialogTitle, 2);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.pinReplacementDialogSubtitle, 3);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.pinReplacementDialogPrimaryButton, 4);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.pinReplacementDialogSecondaryButton, 5);
    }

    public PinReplacementDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PinReplacementDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is image, primary, secondary, hence slots 1, 4 and 5; slot 4 must be a
        // MaterialButton and slot 5 an AppCompatButton, or the cast throws.
        super(bindingComponent, root
            , (ImageView) bindings[1], (MaterialButton) bindings[4], (AppCompatButton) bindings[5]
            );
        TextView subtitleView = (TextView) bindings[3];
        TextView titleView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Runs after the root tag is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit covers everything, since no variable can change.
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
            // Only the flags are reset; no view is written.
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
