/*
 * Holds final references to the views of a session activity info screen: a header, a card title
 * with a cancel button, a media area with an image, an ExoPlayer StyledPlayerView and a progress
 * bar, title and description texts, and a history list with its own title and progress bar. A
 * subclass passes every view once through the constructor, and the fields are never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class SessionActivityInfoBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView headerText;
    public final LinearLayout mediaContainer;
    public final ImageView mediaImage;
    public final FrameLayout playerFrame;
    public final StyledPlayerView player;
    public final ProgressBar imageProgressBar;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageButton cancelButton;
    public final TextView historyTitleText;

    /**
     * Zero local fields means nothing is observed at this level. Four TextView and two ProgressBar
     * parameters share types, so the caller's argument order must match this one, or views land in
     * the wrong fields without any error.
     */
    public SessionActivityInfoBinding(Object _bindingComponent, View _root, ProgressBar progressBar, RecyclerView recyclerView, TextView headerText, LinearLayout mediaContainer, ImageView mediaImage, FrameLayout playerFrame, StyledPlayerView player, ProgressBar imageProgressBar, TextView titleText, TextView descriptionText, ImageButton cancelButton, TextView historyTitleText) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.mediaContainer = mediaContainer;
        this.mediaImage = mediaImage;
        this.playerFrame = playerFrame;
        this.player = player;
        this.imageProgressBar = imageProgressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.cancelButton = cancelButton;
        this.historyTitleText = historyTitleText;
    }
}
