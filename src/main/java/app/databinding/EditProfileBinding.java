/*
 * Base binding for an item with four text views and an icon, backed by three string variables and
 * a selection flag. Subclasses implement the setters and must write the protected fields, since
 * each getter returns the field as it stands.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditProfileBinding extends ViewDataBinding {

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView descriptionView;

  public final AppCompatTextView actionView;

  protected String title;

  protected String subtitle;

  protected String description;

  /**
   * Boxed, so it is null until set, and getIsSelected returns that null as is.
   */
  protected Boolean isSelected;

  public EditProfileBinding(Object bindingComponent, View root,
      AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatImageView iconView, AppCompatTextView descriptionView,
      AppCompatTextView actionView) {
    // No observable fields are tracked; changes arrive only through the setters.
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.actionView = actionView;
  }

  public abstract void setTitle(String title);
  public String getTitle() { return title; }

  public abstract void setIsSelected(Boolean isSelected);
  public Boolean getIsSelected() { return isSelected; }

  public abstract void setSubtitle(String subtitle);
  public String getSubtitle() { return subtitle; }

  public abstract void setDescription(String description);
  public String getDescription() { return description; }
}
