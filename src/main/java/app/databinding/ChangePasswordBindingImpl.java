/*
 * Binds the change-password layout: the constructor finds a progress bar, two OGInput fields, a
 * MaterialButton and an ImageView by view id, passes them to AuthFormBinding and tags the root
 * view with this binding. There are no variables or observed fields, so the only state is one
 * dirty flag that invalidateAll sets during construction and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class ChangePasswordBindingImpl extends AuthFormBinding  {

    /**
     * Maps each view id to its slot in the 6-entry array built by mapBindings; slot 0 is the root
     * FrameLayout, and the constructor casts slots 1 to 5 to the widget types AuthFormBinding
     * expects.
     */
    public static final android.util.SparseIntArray sViewIndices;
    static {
        sViewIndices = new android.util.SparseIntArray();
        sViewIndices.put(R.id.changePasswordProgressIndicator, 1);
        sViewIndices.put(R.id.changePasswordCurrentPasswordEditText, 2);
        sViewIndices.put(R.id.changePasswordNewPasswordEditText, 3);
        sViewIndices.put(R.id.changePasswordCTAButton, 4);
        sViewIndices.put(R.id.onboardingChangePasswordPoweredByOngo, 5);
    }
    /**
     * Any nonzero value makes hasPendingBindings report true; the constructor's invalidateAll
     * replaces the initial -1 with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIndices));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.telvora.android.ui.input.OGInput) bindings[2]
            , (com.telvora.android.ui.input.OGInput) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        return false;
    }
}
