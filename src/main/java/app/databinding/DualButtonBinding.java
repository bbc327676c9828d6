/*
 * Base binding that exposes the two Material buttons of a paired-button layout; no bindable
 * variables are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DualButtonBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public DualButtonBinding(Object bindingComponent, View root,
      MaterialButton primaryButton, MaterialButton secondaryButton) {
    // Zero observed local fields are registered with the base class.
    super(bindingComponent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
