/*
 * Holds the views of a video player screen together with text and visibility values that
 * subclasses fill. Subclasses supply the views through the full constructor and implement the
 * abstract setters that receive each value. The shorter constructor covers a layout that has only
 * a player view and a duration text.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Base for the video player layout: nine final views plus six bindable values. The value fields
 * are non-final; videoTitle and playing are read through getters, so a write to either goes
 * through the abstract setter that a subclass implements.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final ImageButton playPauseButton;
    
    public final ImageView thumbnailView;
    
    public final TextView durationText;
    
    public final ImageView coverImage;
    
    public final CheckBox fullscreenToggle;
    
    public final FrameLayout loadingContainer;
    
    public final ImageButton closeButton;
    
    public final TextView titleText;
    
    public final StyledPlayerView playerView;

    /**
     * These fields are public and not final, so a direct write bypasses setContentTitle() and the
     * other setters.
     */
    public String contentTitle;
    public String contentSubtitle;
    public String contentDescription;

    public Boolean controlsVisible;

    public Boolean loadingVisible;

    public Boolean playButtonVisible;

    /**
     * Protected, so code outside this package and its subclasses reads these only through
     * getVideoTitle() and getPlaying().
     */
    protected String videoTitle;
    protected Boolean playing;

    public VideoPlayerBinding(Object bindingComponent, View root, StyledPlayerView playerView, TextView durationText) {
        // Every view other than durationText and playerView is passed as null. With this
        // constructor the seven other view fields are null, and code using them must check first.
        this(bindingComponent, root, null, null, durationText, null, null, null, null, null, playerView);
    }
    
    public VideoPlayerBinding(final Object _bindingComponent, final View _root, 
                              final ImageButton playPauseButton, 
                              final ImageView thumbnailView, 
                              final TextView durationText, 
                              final ImageView coverImage, 
                              final CheckBox fullscreenToggle, 
                              final FrameLayout loadingContainer, 
                              final ImageButton closeButton, 
                              final TextView titleText, 
                              final StyledPlayerView playerView) {
        // The 0 means the superclass tracks no observable fields for this layout.
        super(_bindingComponent, _root, 0);
        this.playPauseButton = playPauseButton;
        this.thumbnailView = thumbnailView;
        this.durationText = durationText;
        this.coverImage = coverImage;
        this.fullscreenToggle = fullscreenToggle;
        this.loadingContainer = loadingContainer;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.playerView = playerView;
    }

    public abstract void setControlsVisible(Boolean controlsVisible);

    public abstract void setLoadingVisible(Boolean loadingVisible);

    public abstract void setPlayButtonVisible(Boolean playButtonVisible);
    
    public abstract void setContentTitle(String contentTitle);
    public abstract void setContentSubtitle(String contentSubtitle);
    public abstract void setContentDescription(String contentDescription);

    public abstract void setPlaying(Boolean playing);
    /**
     * Returns the stored Boolean as is, so callers can get null before setPlaying() stores a
     * value.
     */
    public Boolean getPlaying() { return playing; }

    public abstract void setVideoTitle(String videoTitle);
    public String getVideoTitle() { return videoTitle; }
}
