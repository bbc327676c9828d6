/*
 * Base binding for a header with one icon view and two string variables, title and subtitle, whose
 * setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarHeaderBinding extends ViewDataBinding {

  public final ImageView iconView;

  protected String title;

  protected String subtitle;

  public AvatarHeaderBinding(Object bindingComponent, View root,
      ImageView iconView) {
    super(bindingComponent, root, 0);
    this.iconView = iconView;
  }

  /**
   * The getter returns the protected field, so an implementation must store the value there for
   * getTitle to reflect it.
   */
  public abstract void setTitle(String title);
  public String getTitle() { return title; }

  public abstract void setSubtitle(String subtitle);
  public String getSubtitle() { return subtitle; }
}
