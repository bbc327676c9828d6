/*
 * Binds the payments fragment layout, which has no variables. The static table gives each of nine
 * view ids a slot from 1 to 9, mapBindings fills a ten-slot array whose slot 0 holds the root
 * FrameLayout, and the private constructor casts each slot into a base-class field. invalidateAll
 * then sets a single dirty bit and schedules a rebind, and executeBindings resets that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ongo.client.android.R;

public final class PaymentsFragmentBinding extends PaymentsFragmentBaseBinding {
    /**
     * Shared by every instance and filled once when the class loads.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.id.paymentsFragmentTitle, 1);
        viewIdIndexes.put(R.id.paymentsFragmentSubheader, 2);
        viewIdIndexes.put(R.id.paymentsFragmentPlanRecyclerView, 3);
        viewIdIndexes.put(R.id.paymentsFragmentSubscribeButton, 4);
        viewIdIndexes.put(R.id.paymentsFragmentPaymentDisclaimer, 5);
        viewIdIndexes.put(R.id.paymentsFragmentCancelButton, 6);
        viewIdIndexes.put(R.id.paymentsFragmentErrorContainer, 7);
        viewIdIndexes.put(R.id.paymentsFragmentErrorText, 8);
        viewIdIndexes.put(R.id.paymentsFragmentProgressBar, 9);
    }

    public PaymentsFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // 10 is one more than the highest slot, 9, which leaves slot 0 for the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdIndexes));
    }

    private PaymentsFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from argument order: for example, slot 6, the cancel button id, is
        // passed first and slot 1, the title, is passed last. Changing either the table or this
        // call means changing the other.
        super(bindingComponent, view, (AppCompatImageButton) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (RecyclerView) bindings[3], (ProgressBar) bindings[9], (TextView) bindings[2], (MaterialButton) bindings[4], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        // Lets the binding be looked up later from its root view through the R.id.dataBinding tag.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
        // No observable fields are tracked, so every change report is declined.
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
