package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a profile row. Each of the four bound variables has an abstract setter, and isSelected
 * stays null until set.
 */
public abstract class EditProfileBinding extends ViewDataBinding {

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView descriptionView;

  public final AppCompatTextView actionView;

  public String title;

  public String subtitle;

  public String description;

  public Boolean isSelected;

  public EditProfileBinding(Object bindingComponent, View root,
      AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatImageView iconView, AppCompatTextView descriptionView,
      AppCompatTextView actionView) {
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.actionView = actionView;
  }

  public abstract void setTitle(String title);

  public abstract void setIsSelected(Boolean isSelected);

  public abstract void setSubtitle(String subtitle);

  public abstract void setDescription(String description);
}
