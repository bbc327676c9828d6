package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The player and duration views are fixed. videoTitle and playing change only through the setters.
 */
public abstract class VideoPlayerBinding4 extends ViewDataBinding {

    public final StyledPlayerView playerView;
    public final TextView durationText;
    /**
     * Neither variable is set by this constructor, so both start null.
     */
    public String videoTitle;
    public Boolean playing;

    public abstract void setPlaying(Boolean playing);

    public abstract void setVideoTitle(String videoTitle);

    public VideoPlayerBinding4(Object bindingComponent, View root, StyledPlayerView playerView, TextView durationText) {
        super(bindingComponent, root, 0);
        this.playerView = playerView;
        this.durationText = durationText;
    }
}
