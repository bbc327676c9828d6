/*
 * Holds typed references to a footer's button, button row, label and value text views and icon,
 * for generated subclasses to fill in; no bindable variables are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionFooterBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final TextView labelView;

  public final LinearLayout buttonLayout;

  public final TextView valueView;

  public final ImageView iconView;

  public ActionFooterBinding(Object bindingComponent, View root,
      MaterialButton actionButton, TextView labelView,
      LinearLayout buttonLayout, TextView valueView, ImageView iconView) {
    // The 0 is the count of observed local fields, so the base class watches no observable objects
    // for this binding.
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
    this.labelView = labelView;
    this.buttonLayout = buttonLayout;
    this.valueView = valueView;
    this.iconView = iconView;
  }
}
