/*
 * Abstract binding that exposes a progress bar and an icon, with title and subtitle label
 * variables. Their abstract setters leave storing the value and updating the views to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {

  public final ProgressBar progressBar;
  public final ImageView iconImage;

  public String subtitleLabel;
  public String titleLabel;

  public ProgressCardBinding(Object _bindingComponent, View _root, ProgressBar progressBar, ImageView iconImage) {
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.iconImage = iconImage;
  }

  public abstract void setSubtitleLabel(String subtitleLabel);

  public abstract void setTitleLabel(String titleLabel);

}
