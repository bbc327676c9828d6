/*
 * Abstract binding that exposes an icon image and a Material action button as final fields. It
 * declares no variables and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class IconButtonBinding extends ViewDataBinding {

  public final ImageView iconImage;
  public final MaterialButton actionButton;

  public IconButtonBinding(Object _bindingComponent, View _root, ImageView iconImage, MaterialButton actionButton) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.actionButton = actionButton;
  }

}
