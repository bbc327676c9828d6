/*
 * Holds four view references for a card header: the root LinearLayout, an ImageView, an
 * ImageButton named close and a title TextView, each set once by the constructor and final after.
 */
package app.ui.views;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardHeaderBinding {
  public final LinearLayout root;

  public final ImageView imageView;

  public final ImageButton closeButton;

  public final TextView titleView;

  public CardHeaderBinding(LinearLayout root, ImageView imageView,
      ImageButton closeButton, TextView titleView) {
    this.root = root;
    this.imageView = imageView;
    this.closeButton = closeButton;
    this.titleView = titleView;
  }
}
