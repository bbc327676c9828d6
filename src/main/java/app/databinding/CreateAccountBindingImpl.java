/*
 * Binds the create-account layout: the constructor finds a progress bar, scroll view, four OGInput
 * fields, a checkbox, a MaterialButton and an ImageView by view id and passes all but the scroll
 * view to RegistrationFormBinding. There are no variables or observed fields, so the only state is
 * one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CreateAccountBindingImpl extends RegistrationFormBinding  {

    /**
     * Slot numbers for the 10-entry array from mapBindings; slot 0 is the root ConstraintLayout,
     * and slot 2 (the scroll view) is found but not handed to the superclass.
     */
    public static final android.util.SparseIntArray sViewIndices;
    static {
        sViewIndices = new android.util.SparseIntArray();
        sViewIndices.put(R.id.onboardingCreateAccountProgressBar, 1);
        sViewIndices.put(R.id.onboardingCreateAccountScrollView, 2);
        sViewIndices.put(R.id.onboardingCreateAccountFirstNameField, 3);
        sViewIndices.put(R.id.onboardingCreateAccountLastNameField, 4);
        sViewIndices.put(R.id.onboardingCreateAccountEmailField, 5);
        sViewIndices.put(R.id.onboardingCreateAccountPasswordField, 6);
        sViewIndices.put(R.id.onboardingCreateAccountDisclaimer, 7);
        sViewIndices.put(R.id.onboardingCreateAccountCTAButton, 8);
        sViewIndices.put(R.id.onboardingCreateAccountPoweredByOngo, 9);
    }
    public long mDirtyFlags = -1L;

    public CreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIndices));
    }
    /**
     * RegistrationFormBinding takes the widgets in its own parameter order rather than slot order:
     * button (slot 8), checkbox (7), then the OGInput fields from slots 5, 3, 4 and 6, the image
     * (9) and the progress bar (1).
     */
    private CreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (com.telvora.android.ui.input.OGInput) bindings[5]
            , (com.telvora.android.ui.input.OGInput) bindings[3]
            , (com.telvora.android.ui.input.OGInput) bindings[4]
            , (com.telvora.android.ui.input.OGInput) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves the binding marked dirty, so hasPendingBindings stays true until the first
        // executeBindings, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }
}
