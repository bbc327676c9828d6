/*
 * Binds no variables in a subscription-cancel confirmation layout. The constructor maps nine
 * slots, passes the two MaterialButtons in slots 7 and 8 to the base class and tags the root.
 * invalidateAll and executeBindings only set and clear a single dirty bit, which
 * hasPendingBindings reports.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class SubscriptionCancelConfirmationBindingImpl extends DualButtonBinding  {

    /**
     * Eight ids fill slots 1 to 8; the root ConstraintLayout in slot 0 is found by its tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationBackground, 1);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationTitle, 2);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationSubtitle, 3);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationPlan, 4);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationDetailContainer, 5);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationAreYouSure, 6);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationCTA, 7);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationContinue, 8);
    }
    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;

    public SubscriptionCancelConfirmationBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Nine slots, indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SubscriptionCancelConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The call-to-action button in slot 7 comes first, then the continue button in slot 8, in
        // the base constructor's parameter order.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the bit ends the pending state.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                        return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stays set until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
