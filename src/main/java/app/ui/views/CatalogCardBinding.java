/*
 * View binding for the catalog card layout. inflate inflates the layout without a parent, then
 * looks up each required child by id in a fixed order, recording the current id before each
 * lookup. The first missing view breaks out of the labeled block and is reported by resource name
 * in a NullPointerException; if every lookup succeeds, the found views and the root, cast to
 * ConstraintLayout, go to the constructor, and getRoot later returns that root.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ongo.client.android.R;

public final class CatalogCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView premiumBadge;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView timeTagLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView trackTitleLabel;

  public CatalogCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkButton, @NonNull ImageView imageView,
      @NonNull TextView premiumBadge, @NonNull TextView subtitleLabel,
      @NonNull TextView timeTagLabel, @NonNull TextView titleLabel,
      @NonNull TextView trackTitleLabel) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.imageView = imageView;
    this.premiumBadge = premiumBadge;
    this.subtitleLabel = subtitleLabel;
    this.timeTagLabel = timeTagLabel;
    this.titleLabel = titleLabel;
    this.trackTitleLabel = trackTitleLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's root view comes back unattached; the
    // caller places getRoot() in a container itself.
    View rootView = inflater.inflate(R.layout.view_catalog_card, null, false);
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The end of this block can only be reached through a break, so the code after it runs only
    // when a lookup returned null.
    missingId: {
      id = R.id.catalogCardBookmark;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      ImageView bookmarkButton = ViewBindings.findChildViewById(rootView, R.id.catalogCardBookmark);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.catalogCardImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.catalogCardImage);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.catalogCardPremiumBadge;
      TextView premiumBadge = ViewBindings.findChildViewById(rootView, R.id.catalogCardPremiumBadge);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.catalogCardSubtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, R.id.catalogCardSubtitleLabel);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.catalogCardTimeTagLabel;
      TextView timeTagLabel = ViewBindings.findChildViewById(rootView, R.id.catalogCardTimeTagLabel);
      if (timeTagLabel == null) {
        break missingId;
      }

      id = R.id.catalogCardTitleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.catalogCardTitleLabel);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.catalogCardTrackTitleLabel;
      TextView trackTitleLabel = ViewBindings.findChildViewById(rootView, R.id.catalogCardTrackTitleLabel);
      if (trackTitleLabel == null) {
        break missingId;
      }

      id = R.id.catalogIcon;
      ConstraintLayout catalogIcon = ViewBindings.findChildViewById(rootView, R.id.catalogIcon);
      if (catalogIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new CatalogCardBinding((ConstraintLayout) rootView, bookmarkButton, imageView,
          premiumBadge, subtitleLabel, timeTagLabel, titleLabel, trackTitleLabel);
    }
    // Example: if the bookmark is absent, id is still catalogCardBookmark, so getResourceName
    // yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
