/*
 * Keeps final, typed references to the views of one layout so callers reach them without look-ups:
 * a button, a card, a linear container, three text views, a frame, two image views and two
 * recycler views. A subclass finds the views and passes them to the constructor, which stores each
 * one once; no bindable variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardsBinding extends ViewDataBinding {
  public final Button actionButton;

  public final RecyclerView itemsRecyclerView;

  public final CardView cardView;

  public final LinearLayout contentContainer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout overlayFrame;

  public final ImageView avatarImage;

  public final AppCompatImageView badgeImage;

  public final RecyclerView gridRecyclerView;

  public final TextView emptyText;

  /**
   * The 0 given to ViewDataBinding is its count of observable local fields, so nothing here is
   * watched for changes. Arguments are stored in parameter order, so swapping two of the same
   * type, such as the two recycler views, would compile but mix them up.
   */
  public CardsBinding(Object _bindingComponent, View _root,
      Button actionButton, RecyclerView itemsRecyclerView, CardView cardView,
      LinearLayout contentContainer, TextView titleText, TextView subtitleText,
      FrameLayout overlayFrame, ImageView avatarImage, AppCompatImageView badgeImage,
      RecyclerView gridRecyclerView, TextView emptyText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.cardView = cardView;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlayFrame = overlayFrame;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.gridRecyclerView = gridRecyclerView;
    this.emptyText = emptyText;
  }
}
