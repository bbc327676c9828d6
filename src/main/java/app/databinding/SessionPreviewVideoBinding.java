/*
 * An abstract binding base that stores a cover ImageView and an ExoPlayer StyledPlayerView in
 * public final fields; the 0 passed to the base constructor means no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holds a cover image and a StyledPlayerView. No bound variables are declared here.
 */
public abstract class SessionPreviewVideoBinding extends ViewDataBinding {
  public final ImageView coverView;

  public final StyledPlayerView playerView;

  public SessionPreviewVideoBinding(Object bindingComponent, View root,
      ImageView coverView, StyledPlayerView playerView) {
    super(bindingComponent, root, 0);
    this.coverView = coverView;
    this.playerView = playerView;
  }
}
