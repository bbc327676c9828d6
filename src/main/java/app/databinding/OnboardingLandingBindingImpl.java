/*
 * Holds the views of a landing screen that has no bound variables, so no binding pass ever writes
 * to them. The constructor maps thirteen slots, hands five of them to the base binding and tags
 * the root. mDirtyFlags only lets hasPendingBindings report true between invalidateAll and the
 * next executeBindings. setVariable rejects every id and onFieldChange ignores every change.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class OnboardingLandingBindingImpl extends ActionFooterBinding  {

    /**
     * Twelve ids map to slots 1 to 12; slot 0, the root, is found by its tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onboardingLandingBackground, 1);
        sViewsWithIds.put(R.id.onboardingLandingHeroImage, 2);
        sViewsWithIds.put(R.id.onboardingLandingDescription, 3);
        sViewsWithIds.put(R.id.onboardingAppleButton, 4);
        sViewsWithIds.put(R.id.onboardingGoogleButton, 5);
        sViewsWithIds.put(R.id.onboardingLandingSeparator, 6);
        sViewsWithIds.put(R.id.onboardingCreateAccountButton, 7);
        sViewsWithIds.put(R.id.onboardingLandingLoginContainer, 8);
        sViewsWithIds.put(R.id.onboardingLandingLoginDesc, 9);
        sViewsWithIds.put(R.id.onboardingLandingLoginButton, 10);
        sViewsWithIds.put(R.id.onboardingLandingPoweredByOngo, 11);
        sViewsWithIds.put(R.id.onboardingLandingEndpointSpinner, 12);
    }
    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;

    public OnboardingLandingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Thirteen slots, indexes 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private OnboardingLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Passes slots 7, 3, 8, 9 and 11 in the order of the base constructor's parameters, not in
        // slot order.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so a pass only clears the pending bits.
        synchronized(this) {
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
                // The single bit makes hasPendingBindings true until the requested rebind runs.
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
