/*
 * Abstract binding that exposes the image, player view and progress bar of a session countdown
 * player layout. It declares no variables and watches no observable fields, as the 0 passed to the
 * superclass shows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class SessionCountdownPlayerBinding extends ViewDataBinding {

    public SessionCountdownPlayerBinding(Object bindingComponent, View view, ImageView imageView, StyledPlayerView playerView, ProgressBar progressBar) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    public final ImageView imageView;
    public final StyledPlayerView playerView;
    public final ProgressBar progressBar;
}
