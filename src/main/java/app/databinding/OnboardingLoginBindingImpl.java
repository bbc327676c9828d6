/*
 * Wires the login layout into the data binding base class: a static id table tells mapBindings
 * which slot each view lands in, and the constructor casts those slots to the typed fields
 * declared in OnboardingLoginBinding. With no variables to bind, invalidateAll only sets bit 0x1
 * and requests a rebind, and executeBindings clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class OnboardingLoginBindingImpl extends OnboardingLoginBinding {
  /**
   * Slot numbers run from 1 to 10 with slot 0 kept for the ConstraintLayout root, which is why
   * mapBindings is asked for 11 slots.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginProgressBar, 1);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingCreateAccountScrollView, 2);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingCreateAccountInputContainer, 3);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginEmailField, 4);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginPasswordField, 5);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginForgotPasswordButton, 6);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginCTAButton, 7);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginRegisterButton, 8);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginDisclaimer, 9);
    viewIdMap.put(app.ongo.client.android.R.id.onboardingLoginPoweredByOngo, 10);
  }

  public OnboardingLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }
  private OnboardingLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the id table: slot 7 becomes ctaButton, slot 8 registerButton, slot 1 the
    // progress bar; a layout whose view at a slot has another type would throw ClassCastException
    // here.
    super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (com.telvora.android.ui.input.OGInput) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (com.telvora.android.ui.input.OGInput) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Registers this object as the root's binding so the library can return it for that view
    // later.
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    // The mDirtyFlags initializer has already run at this point, so its all-ones value is
    // overwritten with 0x1.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = false;
    // Every variable id is rejected and the call returns false.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Non-zero means pending; executeBindings is the only method that resets it to 0.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
