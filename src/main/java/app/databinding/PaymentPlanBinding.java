/*
 * Binds a payment plan card with six text labels. The public constructor maps eight slots: slot 0
 * is the ConstraintLayout root, slots 1 to 6 are the labels in field order, and slot 7 is the
 * container registered in viewIdMap. invalidateAll() sets bit 0x40 and requests a rebind.
 * executeBindings() snapshots and clears the flags under the lock, then writes each label whose
 * mask meets a set bit and decides the total label's visibility.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class PaymentPlanBinding extends EmptyBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView timeLabel;
    public final TextView priceLabel;
    public final TextView frequencyLabel;
    public final TextView durationLabel;
    public final TextView discountLabel;
    public final TextView totalLabel;
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.paymentPlanContainer, 7);
    }

    public PaymentPlanBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, viewIdMap));
    }

    private PaymentPlanBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root);
        // -1 marks everything dirty until invalidateAll() replaces it with 0x40 at the end of the
        // constructor.
        this.dirtyFlags = -1;
        final LinearLayout bindingRoot = (LinearLayout) _bindings[7];
        ((ConstraintLayout) _bindings[0]).setTag(null);
        this.timeLabel = (TextView) _bindings[1];
        this.timeLabel.setTag(null);
        this.priceLabel = (TextView) _bindings[2];
        this.priceLabel.setTag(null);
        this.frequencyLabel = (TextView) _bindings[3];
        this.frequencyLabel.setTag(null);
        this.durationLabel = (TextView) _bindings[4];
        this.durationLabel.setTag(null);
        this.discountLabel = (TextView) _bindings[5];
        this.discountLabel.setTag(null);
        this.totalLabel = (TextView) _bindings[6];
        this.totalLabel.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be found from that view.
        _root.setTag(R.id.dataBinding, this);
        // invalidateAll() runs after all six label fields are assigned, because executeBindings() reads them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings(), so a full refresh rewrites all six labels.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps a bit set during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxRecyclerViewBindingAdaptersIsEmptyTotalLabelGetTextTotalLabelCharSequenceisEmpty = false;
        // Bits 0x20 and 0x40 select the total label. TextUtils.isEmpty(null) returns true, so
        // after invalidateAll() (0x40 & 0x60 = 0x40) the flag is true and the total label is later
        // set to GONE.
        if ((dirtyFlags & 0x60L) != 0) {
            androidxRecyclerViewBindingAdaptersIsEmptyTotalLabelGetTextTotalLabelCharSequenceisEmpty = TextUtils.isEmpty(null);
            if((dirtyFlags & 0x60L) != 0) {
                if(androidxRecyclerViewBindingAdaptersIsEmptyTotalLabelGetTextTotalLabelCharSequenceisEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        // Example: after invalidateAll() the flags are 0x40, and 0x40 & 0x41 = 0x40, so the time label is
        // written.
        if ((dirtyFlags & 0x41L) != 0) {
            TextBindingAdapter.setText(this.timeLabel, null);
        }
        // Each label pairs its own low bit with 0x40: 0x1 time, 0x2 price, 0x4 discount, 0x8
        // duration, 0x10 frequency, 0x20 total.
        if ((dirtyFlags & 0x42L) != 0) {
            TextBindingAdapter.setText(this.priceLabel, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextBindingAdapter.setText(this.frequencyLabel, null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextBindingAdapter.setText(this.durationLabel, null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextBindingAdapter.setText(this.discountLabel, null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextBindingAdapter.setText(this.totalLabel, null);
            // Visibility comes from the flag computed at the top of this pass, under the same 0x60
            // mask as the text.
            this.totalLabel.setVisibility(androidxRecyclerViewBindingAdaptersIsEmptyTotalLabelGetTextTotalLabelCharSequenceisEmpty ? View.GONE : View.VISIBLE);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
