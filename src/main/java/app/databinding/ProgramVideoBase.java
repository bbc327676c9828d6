/*
 * Holds the views of a program video screen: a StyledPlayerView with an image, a ProgressBar, a
 * title text and a close image. They are final fields set once from the constructor, which a
 * concrete binding calls with views it has already cast, and the zero passed to ViewDataBinding
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class ProgramVideoBase extends ViewDataBinding {

  public final AppCompatImageView closeButton;
  public final AppCompatImageView videoImage;
  public final StyledPlayerView videoPlayer;
  public final ProgressBar videoProgressBar;
  public final TextView videoTitleText;

  public ProgramVideoBase(Object _bindingComponent, View _root,
      AppCompatImageView closeButton, AppCompatImageView videoImage, StyledPlayerView videoPlayer,
      ProgressBar videoProgressBar, TextView videoTitleText) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.videoImage = videoImage;
    this.videoPlayer = videoPlayer;
    this.videoProgressBar = videoProgressBar;
    this.videoTitleText = videoTitleText;
  }
}
