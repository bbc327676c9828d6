/*
 * Abstract data-binding base holding typed, non-null references to a filter card's views: two
 * images, the layout around the image and four text labels. The constructor hands the binding
 * component and root to ViewDataBinding, then stores each view as given; a subclass locates those
 * views in the inflated layout and passes them in.
 */
package app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarkButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final TextView premiumBadge;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView sessionTitleLabel;

  @NonNull
  public final TextView titleLabel;

  public CardFilterBindingBase(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull ImageView bookmarkButton, @NonNull ImageView cardImage,
      @NonNull ConstraintLayout imageLayout, @NonNull TextView premiumBadge,
      @NonNull TextView subtitleLabel, @NonNull TextView sessionTitleLabel,
      @NonNull TextView titleLabel) {
    // The last argument is the count of local observable fields; zero means this binding watches
    // none.
    super(_bindingComponent, _root, 0);
    this.bookmarkButton = bookmarkButton;
    this.cardImage = cardImage;
    this.imageLayout = imageLayout;
    this.premiumBadge = premiumBadge;
    this.subtitleLabel = subtitleLabel;
    this.sessionTitleLabel = sessionTitleLabel;
    this.titleLabel = titleLabel;
  }

  public static final int defaultFlag = 0;

}
