/*
 * Binds a form of three OGInput fields, a checkbox, a material button and a frame, all pulled from
 * a nine-slot mapping and passed to the FragmentOnboardingV2CreateAccountBinding base. The binding
 * registers itself on the root. Because it has no variables or observed fields, rebinding only
 * resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public final class OnboardingV2CreateBinding extends FragmentOnboardingV2CreateAccountBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.onboardingV2CreateHeader, 1);
    viewIdMap.put(R.id.onboardingV2CreateFirstName, 2);
    viewIdMap.put(R.id.onboardingV2CreateLastName, 3);
    viewIdMap.put(R.id.onboardingV2CreateEmail, 4);
    viewIdMap.put(R.id.onboardingV2CreateDisclaimer, 5);
    viewIdMap.put(R.id.onboardingV2CreateCTA, 6);
    viewIdMap.put(R.id.onboardingV2CreatePoweredByOngo, 7);
    viewIdMap.put(R.id.onboardingV2CreateIndicator, 8);
  }

  public OnboardingV2CreateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }

  private OnboardingV2CreateBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The three OGInput casts take slots 4, 2 and 3 in that order. Since they share a type, any
    // reorder still compiles but moves the inputs between base fields.
    super(bindingComponent, root, (MaterialButton) bindings[6],
        (AppCompatCheckBox) bindings[5],
        (OGInput) bindings[4],
        (OGInput) bindings[2],
        (FrameLayout) bindings[8],
        (OGInput) bindings[3]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for any field id because the constructor reserved no observed fields, so no
    // change ever triggers a rebind from here.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
