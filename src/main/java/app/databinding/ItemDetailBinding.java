/*
 * Abstract binding for an item detail layout with ten exposed views and six bindable variables.
 * The fields from title to showLoading hold variable values. Each has an abstract setter, so a
 * concrete subclass decides how a value reaches the views. Boxed Boolean lets a flag be null as
 * well as true or false.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDetailBinding extends ViewDataBinding {

  public final ImageView icon;
  public final TextView titleText;
  public final Button actionButton;
  public final ImageView image;
  public final ProgressBar progressBar;
  public final ImageView arrowIcon;
  public final RecyclerView itemList;
  public final FrameLayout container;
  public final TextView label;
  public final ProgressBar spinner;

  /**
   * Nothing in this class writes these fields, so they stay null unless a subclass setter stores a
   * value.
   */
  public String title;
  public Boolean showProgress;
  public String subtitle;
  public String buttonText;
  public Boolean showEmpty;
  public Boolean showLoading;

  /**
   * The ten views arrive in the same order as the fields are declared.
   */
  public ItemDetailBinding(Object _bindingComponent, View _root, ImageView icon, TextView titleText, Button actionButton, ImageView image, ProgressBar progressBar, ImageView arrowIcon, RecyclerView itemList, FrameLayout container, TextView label, ProgressBar spinner) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.image = image;
    this.progressBar = progressBar;
    this.arrowIcon = arrowIcon;
    this.itemList = itemList;
    this.container = container;
    this.label = label;
    this.spinner = spinner;
  }

  public abstract void setTitle(String title);

  public abstract void setShowProgress(Boolean showProgress);

  public abstract void setSubtitle(String subtitle);

  public abstract void setButtonText(String buttonText);

  public abstract void setShowEmpty(Boolean showEmpty);

  public abstract void setShowLoading(Boolean showLoading);

}
