/*
 * Holds the views of a media preview (player, preview view, thumbnail, progress bar, caption and
 * status text) plus two bindable strings, title and subtitle. The getters return the stored field
 * as is. The abstract setters leave storing the value and scheduling any view refresh to the
 * subclass. The constructor stores the six views and passes 0 tracked observable fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import life.ongo.android.app.view.OGPreviewView;

public abstract class MediaPreviewBindingBase extends ViewDataBinding {
    public final TextView statusView;
    public final TextView captionView;
    public final ProgressBar progressBar;
    public final StyledPlayerView playerView;
    public final ImageView thumbnail;
    public final OGPreviewView previewView;
    /**
     * These are protected fields. Subclasses implement the setters below, which decide what a
     * change marks for refresh.
     */
    protected String title;
    protected String subtitle;
    public MediaPreviewBindingBase(Object _bindingComponent, View _root, ImageView thumbnail, TextView captionView, StyledPlayerView playerView, OGPreviewView previewView, ProgressBar progressBar, TextView statusView) {
        super(_bindingComponent, _root, 0);
        this.statusView = statusView;
        this.captionView = captionView;
        this.progressBar = progressBar;
        this.playerView = playerView;
        this.thumbnail = thumbnail;
        this.previewView = previewView;
    }
    public abstract void setTitle(String title);
    public String getTitle() { return title; }
    public abstract void setSubtitle(String subtitle);
    public String getSubtitle() { return subtitle; }
}
