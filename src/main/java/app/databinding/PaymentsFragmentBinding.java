package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ongo.client.android.R;

/**
 * This binding has no variables. a() only clears dirtyFlags, and e() reports true until that
 * happens.
 */
public final class PaymentsFragmentBinding extends PaymentsFragmentBaseBinding {
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        // Each entry gives a view id its slot in the bindings array. Slot 0 is the root
        // FrameLayout. Changing a slot here means changing the matching index in the private
        // constructor.
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.ViewIds.paymentsFragmentTitle, 1);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentSubheader, 2);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentPlanRecyclerView, 3);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentSubscribeButton, 4);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentPaymentDisclaimer, 5);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentCancelButton, 6);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentErrorContainer, 7);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentErrorText, 8);
        viewIdIndexes.put(R.ViewIds.paymentsFragmentProgressBar, 9);
    }

    public PaymentsFragmentBinding(e_2 bindingComponent, View view) {
        // 10 is the root slot plus the highest mapped slot, 9.
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 10, null, viewIdIndexes));
    }

    private PaymentsFragmentBinding(e_2 bindingComponent, View view, Object[] bindings) {
        // The base class takes its arguments in field-name order, so the slot numbers here are not
        // ascending.
        super(bindingComponent, view, (AppCompatImageButton) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (RecyclerView) bindings[3], (ProgressBar) bindings[9], (TextView) bindings[2], (MaterialButton) bindings[4], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.ViewIds.dataBinding, this);
        f();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        s();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
