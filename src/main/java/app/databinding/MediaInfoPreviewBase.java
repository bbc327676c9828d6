/*
 * Holds the views of a media preview: a PlayerView, an image and a ProgressBar for the preview,
 * title and description texts, and a history heading with its RecyclerView. Each field is final
 * and assigned once from the constructor arguments, which a concrete subclass supplies after
 * casting its mapped views. The ViewDataBinding call registers zero observable fields, so none of
 * these views update from observables on their own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class MediaInfoPreviewBase extends ViewDataBinding {

  public final AppCompatTextView descriptionText;
  public final RecyclerView historyRecyclerView;
  public final AppCompatImageView previewImage;
  public final PlayerView previewPlayer;
  public final ProgressBar previewProgressBar;
  public final AppCompatTextView titleText;
  public final AppCompatTextView historyTitleText;

  public MediaInfoPreviewBase(Object _bindingComponent, View _root,
      AppCompatTextView descriptionText, RecyclerView historyRecyclerView,
      AppCompatImageView previewImage, PlayerView previewPlayer, ProgressBar previewProgressBar,
      AppCompatTextView titleText, AppCompatTextView historyTitleText) {
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.historyRecyclerView = historyRecyclerView;
    this.previewImage = previewImage;
    this.previewPlayer = previewPlayer;
    this.previewProgressBar = previewProgressBar;
    this.titleText = titleText;
    this.historyTitleText = historyTitleText;
  }
}
