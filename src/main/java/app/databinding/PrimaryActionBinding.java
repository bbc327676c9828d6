/*
 * Abstract binding that exposes an icon, title and subtitle text and an action button. It adds
 * primary and secondary label variables, which are read through getters and written by abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PrimaryActionBinding extends ViewDataBinding {

  public final AppCompatButton actionButton;
  public final TextView titleText;
  public final ImageView icon;
  public final TextView subtitleText;

  protected String secondaryLabel;
  protected String primaryLabel;

  /**
   * Unlike the other bindings here, this constructor takes the root view first and the binding
   * component last. It swaps them back for the ViewDataBinding constructor.
   */
  public PrimaryActionBinding(View view, ImageView icon, TextView titleText, TextView subtitleText, AppCompatButton actionButton, Object bindingComponent) {
    super(bindingComponent, view, 0);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }

  public abstract void setSecondaryLabel(String string);
  public String getSecondaryLabel() { return secondaryLabel; }

  public abstract void setPrimaryLabel(String string);
  public String getPrimaryLabel() { return primaryLabel; }

}
