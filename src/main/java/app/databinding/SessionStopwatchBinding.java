/*
 * An abstract binding base for a layout with a thumbnail, a player, a progress bar, two texts and
 * a button, plus three string variables; each getter returns its stored field as is, so it reads
 * null until a subclass assigns a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The views are final and fixed at construction. url, title and subtitle are plain mutable fields
 * that subclasses update through the abstract setters.
 */
public abstract class SessionStopwatchBinding extends ViewDataBinding {

    /**
     * protected, so subclasses can read and write these directly as well as through the setters.
     */
    protected String url;
    protected String title;
    protected String subtitle;
    public final ImageView thumbnail;
    public final StyledPlayerView playerView;
    public final ProgressBar loadingProgressBar;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final AppCompatButton actionButton;

    public SessionStopwatchBinding(Object _bindingComponent, View _root, ImageView thumbnail, StyledPlayerView playerView, ProgressBar loadingProgressBar, TextView primaryText, TextView secondaryText, AppCompatButton actionButton) {
        // 0 observable local fields: url, title and subtitle are plain strings, so no field
        // listeners are set up.
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.playerView = playerView;
        this.loadingProgressBar = loadingProgressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
    }

    /**
     * Each setter is implemented by a subclass. The fields are read through getters, so a write
     * always goes through that implementation.
     */
    public abstract void setUrl(String url);
    /**
     * Returns the field as stored, with no copy or fallback.
     */
    public String getUrl() { return url; }

    public abstract void setTitle(String title);
    public String getTitle() { return title; }

    public abstract void setSubtitle(String subtitle);
    public String getSubtitle() { return subtitle; }

}
