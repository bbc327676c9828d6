/*
 * Concrete binding for the community post layout that pushes seven variables into eight views.
 * mapBindings fills a 28-slot array from the inflated root; viewIdMap places twenty views in slots
 * 8 to 27, while slots 0 to 7, the root and the views that receive values, are filled by
 * mapBindings itself and have their tags cleared after casting. Each setter stores its value, sets
 * its bit in dirtyFlags and requests a rebind; executeBindings then snapshots and clears the bits
 * and updates only the views whose bits are set.
 */
package app.ui.views;

import android.util.SparseIntArray;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;

public final class CommunityPostBindingImpl extends CommunityPostBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.communityProgramCardRibbon, 8);
    viewIdMap.put(R.id.communityPostUserAvatar, 9);
    viewIdMap.put(R.id.communityPostHeaderContainer, 10);
    viewIdMap.put(R.id.communityTypePostLabel, 11);
    viewIdMap.put(R.id.communityTypeQuestionLabel, 12);
    viewIdMap.put(R.id.communityPostMenuButton, 13);
    viewIdMap.put(R.id.communityPostContentTextView, 14);
    viewIdMap.put(R.id.communityTagRecycler, 15);
    viewIdMap.put(R.id.communityPostMediaContainer, 16);
    viewIdMap.put(R.id.communityPostVideoView, 17);
    viewIdMap.put(R.id.communityPostImageView, 18);
    viewIdMap.put(R.id.communityPostActionsContainer, 19);
    viewIdMap.put(R.id.communityPostLikeButton, 20);
    viewIdMap.put(R.id.communityPostCommentButton, 21);
    viewIdMap.put(R.id.communityShare, 22);
    viewIdMap.put(R.id.communityStatsContainer, 23);
    viewIdMap.put(R.id.communityPointView, 24);
    viewIdMap.put(R.id.communityPostCommentRecycler, 25);
    viewIdMap.put(R.id.communityPostCommentContainer, 26);
    viewIdMap.put(R.id.communityPostCommentAvatar, 27);
  }

  /**
   * Declared only here, not in the base, so code holding the base type cannot reach it; it comes
   * from slot 4.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bits 0x1 to 0x40 mark the seven variables in setter order and 0x80 forces every view; starting
   * at -1 keeps hasPendingBindings true until the first pass.
   */
  public long dirtyFlags = -1L;

  public CommunityPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 slots: 0 to 7 plus the twenty mapped ids in 8 to 27.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, viewIdMap));
  }

  private CommunityPostBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (View) bindings[24]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[27]
        , (CheckBox) bindings[21]
        , (LinearLayout) bindings[26]
        , (RecyclerView) bindings[25]
        , (TextView) bindings[14]
        , (ImageView) bindings[18]
        , (CheckBox) bindings[20]
        , (FrameLayout) bindings[16]
        , (ImageButton) bindings[13]
        , (ImageView) bindings[9]
        , (TextView) bindings[3]
        , (StyledPlayerView) bindings[17]
        , (ImageView) bindings[8]
        , (TextView) bindings[5]
        , (CheckBox) bindings[22]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ProgressBar) bindings[1]
        );
    this.commentsLabel.setTag(null);
    this.likesLabel.setTag(null);
    this.commentsContainer.setTag(null);
    this.rootLayout.setTag(null);
    this.headerText.setTag(null);
    this.timeText.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    this.progressBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Run last so the first pass writes all eight views, even while every variable is still null.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping earlier variable bits; that loses nothing, because
        // 0x80 is part of every mask executeBindings tests.
        dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setCommentCount(@Nullable String commentCount) {
    this.commentCount = commentCount;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies property observers of this binding with that id, then requestRebind schedules
    // executeBindings to pick up the new bit.
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void setHeader(@Nullable String header) {
    this.header = header;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public void setTime(@Nullable String timeLabel) {
    this.timeLabel = timeLabel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setLoading(@Nullable Boolean loading) {
    this.loading = loading;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setCommentsVisible(@Nullable Boolean commentsVisible) {
    this.commentsVisible = commentsVisible;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setLikeCount(@Nullable String likeCount) {
    this.likeCount = likeCount;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so a setter running during this pass sets bits for a later
    // pass instead of having them erased.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String commentCount = this.commentCount;
    java.lang.String header = this.header;
    java.lang.String title = this.title;
    java.lang.String timeLabel = this.timeLabel;
    java.lang.Boolean loading = this.loading;
    java.lang.String androidCommunityFeedItemCommentsCount = null;
    java.lang.String androidCommunityFeedItemLikesCount = null;
    java.lang.Boolean commentsVisible = this.commentsVisible;
    int commentsVisibility = 0;
    java.lang.String likeCount = this.likeCount;
    int loadingVisibility = 0;

    // Mask 0x81: runs when commentCount changed or everything was invalidated. String
    // concatenation turns a null count into the text null comments.
    if ((dirtyFlags & 0x81L) != 0) {
        // read commentCount + " comments"
        androidCommunityFeedItemCommentsCount = commentCount + " comments";
    }
    // Example: after setLoading(true) alone, dirtyFlags is 0x10; 0x10 & 0x90 is nonzero, so the
    // progress bar becomes VISIBLE, while 0x10 & 0x81 is zero and the comment label is left
    // untouched.
    if ((dirtyFlags & 0x90L) != 0) {
      // safeUnbox maps a null Boolean to false, so an unset loading flag hides the progress bar
      // with GONE.
      boolean loadingValue = safeUnbox(loading);
      dirtyFlags |= loadingValue ? 0x200L : 0x100L;

      // read Loading ? View.VISIBLE : View.GONE
      loadingVisibility = ((loadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      // Same rule for comments: null or false gives GONE, which also removes the container from
      // layout, not just hides it.
      boolean commentsVisibleValue = safeUnbox(commentsVisible);
      dirtyFlags |= commentsVisibleValue ? 0x800L : 0x400L;

      // read CommentsVisible ? View.VISIBLE : View.GONE
      commentsVisibility = ((commentsVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        // read likeCount + " likes"
        androidCommunityFeedItemLikesCount = likeCount + " likes";
    }
    // Views are written only after all values are computed, each guarded by the same mask that
    // computed its value, so an unchanged variable never touches its view.
    if ((dirtyFlags & 0x81L) != 0) {
        TextBindingAdapter.setText(this.commentsLabel, androidCommunityFeedItemCommentsCount);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        TextBindingAdapter.setText(this.likesLabel, androidCommunityFeedItemLikesCount);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
        this.commentsContainer.setVisibility(commentsVisibility);
    }
    if ((dirtyFlags & 0x82L) != 0) {
        // Header, time and title text pass straight through TextBindingAdapter with no formatting.
        TextBindingAdapter.setText(this.headerText, header);
    }
    if ((dirtyFlags & 0x88L) != 0) {
        TextBindingAdapter.setText(this.timeText, timeLabel);
    }
    if ((dirtyFlags & 0x84L) != 0) {
        TextBindingAdapter.setText(this.titleText, title);
    }
    if ((dirtyFlags & 0x90L) != 0) {
        this.progressBar.setVisibility(loadingVisibility);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted here, so values reach this binding only through the typed
    // setters.
    return false;
  }
}
