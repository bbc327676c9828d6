/*
 * Base binding for a profile card: avatar, image and thumbnail views, title and subtitle text, a
 * footer row and the card's constraint layout. userName is a public field that subclass setters
 * store and their binding pass reads; setSubtitle has no backing field here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileCardBaseBinding extends ViewDataBinding {
  /**
   * Public and mutable. ProfilePostCardBinding's executeBindings reads it directly, so assigning
   * it without setUserName marks nothing dirty.
   */
  public String userName;

  public final ImageView avatarView;

  public final LinearLayout footerLayout;

  public final ConstraintLayout cardLayout;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ImageView thumbnailView;

  public ProfileCardBaseBinding(Object bindingComponent, View root,
      ImageView avatarView, LinearLayout footerLayout,
      ConstraintLayout cardLayout, ImageView imageView, TextView titleView,
      TextView subtitleView, ImageView thumbnailView) {
    super(bindingComponent, root, 0);
    this.avatarView = avatarView;
    this.footerLayout = footerLayout;
    this.cardLayout = cardLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.thumbnailView = thumbnailView;
  }

  public abstract void setUserName(String UserName);

  public abstract void setSubtitle(String Subtitle);
}
