/*
 * Abstract data-binding base for a community post card. It holds non-null references to the
 * header, media, action, stats and comment views, plus seven nullable variables that feed the
 * card's text and visibility. The constructor registers zero observable fields with
 * ViewDataBinding and stores each view as given; the abstract setters are the declared way to
 * change the variables, leaving a subclass to decide how each change reaches the views.
 */
package app.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class CommunityPostBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView commentsLabel;

  @NonNull
  public final TextView likesLabel;

  @NonNull
  public final LinearLayoutCompat commentsContainer;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View pointView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView commentAvatar;

  /**
   * The like, comment and share actions are CheckBoxes, so each carries a checked state as well as
   * a click.
   */
  @NonNull
  public final CheckBox commentButton;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CheckBox likeButton;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView headerText;

  /**
   * ExoPlayer's player view; it shows nothing until a player is set on it.
   */
  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final ImageView ribbonImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final CheckBox shareButton;

  @NonNull
  public final TextView postTypeLabel;

  @NonNull
  public final TextView questionTypeLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The variables are public and mutable; assigning one directly bypasses its setter, so whatever
   * the setter does to refresh the views does not happen.
   */
  public String commentCount;

  public String header;

  public String title;

  public String timeLabel;

  /**
   * Boxed Boolean, so null is a third state beside true and false that implementations must map to
   * a visibility.
   */
  public Boolean loading;

  public Boolean commentsVisible;

  public String likeCount;

  public CommunityPostBindingBase(@Nullable Object _bindingComponent, @NonNull View _root,
      @NonNull TextView commentsLabel, @NonNull TextView likesLabel,
      @NonNull LinearLayoutCompat commentsContainer, @NonNull View pointView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView commentAvatar,
      @NonNull CheckBox commentButton, @NonNull LinearLayout commentContainer,
      @NonNull RecyclerView commentRecycler, @NonNull TextView contentText,
      @NonNull ImageView imageView, @NonNull CheckBox likeButton, @NonNull FrameLayout mediaContainer,
      @NonNull ImageButton menuButton, @NonNull ImageView userAvatar, @NonNull TextView headerText,
      @NonNull StyledPlayerView videoView, @NonNull ImageView ribbonImage, @NonNull TextView timeText,
      @NonNull CheckBox shareButton, @NonNull TextView postTypeLabel,
      @NonNull TextView questionTypeLabel, @NonNull ProgressBar progressBar) {
    // Zero local observable fields: the variables here are plain values, not observables watched
    // for changes.
    super(_bindingComponent, _root, 0);
    this.commentsLabel = commentsLabel;
    this.likesLabel = likesLabel;
    this.commentsContainer = commentsContainer;
    this.pointView = pointView;
    this.rootLayout = rootLayout;
    this.commentAvatar = commentAvatar;
    this.commentButton = commentButton;
    this.commentContainer = commentContainer;
    this.commentRecycler = commentRecycler;
    this.contentText = contentText;
    this.imageView = imageView;
    this.likeButton = likeButton;
    this.mediaContainer = mediaContainer;
    this.menuButton = menuButton;
    this.userAvatar = userAvatar;
    this.headerText = headerText;
    this.videoView = videoView;
    this.ribbonImage = ribbonImage;
    this.timeText = timeText;
    this.shareButton = shareButton;
    this.postTypeLabel = postTypeLabel;
    this.questionTypeLabel = questionTypeLabel;
    this.progressBar = progressBar;
  }

  /**
   * Each setter takes a nullable value, so a subclass must produce some text or visibility for
   * null as well.
   */
  public abstract void setCommentCount(@Nullable String commentCount);

  public abstract void setHeader(@Nullable String header);

  public abstract void setTitle(@Nullable String title);

  /**
   * Sets the timeLabel variable; the method name and the field name differ.
   */
  public abstract void setTime(@Nullable String timeLabel);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setCommentsVisible(@Nullable Boolean commentsVisible);

  public abstract void setLikeCount(@Nullable String likeCount);
}
