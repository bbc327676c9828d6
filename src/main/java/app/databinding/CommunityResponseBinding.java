/*
 * Binds a community response card, where five variables set the text of five text views and the
 * visibility of a progress bar and four layouts. Each of the six notifying setters stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock and updates only the views whose mask overlaps them. Bits 0x1 to 0x20 belong to
 * contentDescription, loadingVisible, contentSubtitle, controlsVisible, playButtonVisible and
 * contentTitle. invalidateAll sets 0x40, which is part of every mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import adapters.TextBindingAdapter;

public final class CommunityResponseBinding extends VideoPlayerBinding {
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Each id gets its slot in the 20-element array from mapViews; slots 0 to 10, not listed here,
    // come from the layout's tagged views.
    viewIndexMap.put(app.ongo.client.android.R.id.communityResponseAvatar, 11);
    viewIndexMap.put(app.ongo.client.android.R.id.communityCommentTime, 12);
    viewIndexMap.put(app.ongo.client.android.R.id.communityCommentMenuButton, 13);
    viewIndexMap.put(app.ongo.client.android.R.id.communityResponseMenuButton, 14);
    viewIndexMap.put(app.ongo.client.android.R.id.communityResponseContentText, 15);
    viewIndexMap.put(app.ongo.client.android.R.id.communityResponseMediaContainer, 16);
    viewIndexMap.put(app.ongo.client.android.R.id.communityResponseVideoView, 17);
    viewIndexMap.put(app.ongo.client.android.R.id.communityResponseImageView, 18);
    viewIndexMap.put(app.ongo.client.android.R.id.communityResponseLikeButton, 19);
  }

  public final LinearLayout actionsLayout;

  public final TextView authorText;

  public final TextView contentText;

  public final LinearLayout likesLayout;

  public final ConstraintLayout mediaLayout;

  public final ProgressBar progressBar;

  public final TextView summaryText;

  public final TextView timestampText;

  public final LinearLayout warningLayout;

  public CommunityResponseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapViews(bindingComponent, root));
  }

  private CommunityResponseBinding(DataBindingComponent bindingComponent, View root,
      Object[] objects) {
    // Slots 11 to 19 and slot 3 go to the parent constructor. Each cast throws ClassCastException
    // if the inflated layout has a different view type at that slot.
    super(bindingComponent, root, (ImageButton) objects[13], (ImageView) objects[11],
        (TextView) objects[15], (ImageView) objects[18], (CheckBox) objects[19],
        (FrameLayout) objects[16], (ImageButton) objects[14], (TextView) objects[3],
        (StyledPlayerView) objects[17]);
    // Type check only; the comment time view is not kept.
    LinearLayout commentTimeLayout = (LinearLayout) objects[12];
    this.titleText.setTag(null);
    FrameLayout frameLayout = (FrameLayout) objects[0];
    frameLayout.setTag(null);
    // Slots 1, 2 and 4 to 10 become this class's own fields, and each has its tag cleared once
    // mapped.
    this.progressBar = (ProgressBar) objects[1];
    this.progressBar.setTag(null);
    this.authorText = (TextView) objects[10];
    this.authorText.setTag(null);
    this.mediaLayout = (ConstraintLayout) objects[2];
    this.mediaLayout.setTag(null);
    this.contentText = (TextView) objects[4];
    this.contentText.setTag(null);
    this.actionsLayout = (LinearLayout) objects[5];
    this.actionsLayout.setTag(null);
    this.timestampText = (TextView) objects[6];
    this.timestampText.setTag(null);
    this.warningLayout = (LinearLayout) objects[7];
    this.warningLayout.setTag(null);
    this.summaryText = (TextView) objects[8];
    this.summaryText.setTag(null);
    this.likesLayout = (LinearLayout) objects[9];
    this.likesLayout.setTag(null);
    // Registers this binding on the root view under the dataBinding id, so the library can find it
    // from the view.
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    // Replaces the all-set initial flags with 0x40, so the first pass applies every variable while
    // all are still null. safeUnbox makes those nulls false: media layout VISIBLE, and actions,
    // likes, warning and progress bar GONE.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Reads and zeroes the flags under the lock; a setter that runs after this point sets a new
    // bit and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Reads each variable once into a local, and the rest of the pass works only from these
    // locals.
    String contentDescription = this.contentDescription;
    Boolean loadingVisible = this.loadingVisible;
    String contentSubtitle = this.contentSubtitle;
    Boolean controlsVisible = this.controlsVisible;
    Boolean playButtonVisible = this.playButtonVisible;
    String contentTitle = this.contentTitle;
    int mediaLayoutLoadingVisibleGONEVISIBLE = 0;
    boolean loadingVisibleBoolean = false;
    int actionsLayoutLoadingVisibleVISIBLEGONE = 0;
    boolean controlsVisibleBoolean = false;
    int warningLayoutControlsVisibleVISIBLEGONE = 0;
    boolean playButtonVisibleBoolean = false;
    int progressBarPlayButtonVisibleVISIBLEGONE = 0;

    if ((dirtyFlags & 0x42L) != 0) {
      // A null loadingVisible unboxes to false. Example: setLoadingVisible(true) sets 0x2, which
      // matches 0x42, so the media layout goes GONE and the actions and likes layouts become
      // VISIBLE; false reverses all three.
      loadingVisibleBoolean = ViewDataBinding.safeUnbox(loadingVisible);
      if ((dirtyFlags & 0x42L) != 0) {
        if (loadingVisibleBoolean) {
          dirtyFlags |= 0x1000L;
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x800L;
          dirtyFlags |= 0x2000L;
        }
      }

      mediaLayoutLoadingVisibleGONEVISIBLE = loadingVisibleBoolean ? View.GONE : View.VISIBLE;
      actionsLayoutLoadingVisibleVISIBLEGONE = loadingVisibleBoolean ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x48L) != 0) {
      // controlsVisible alone decides the warning layout: true shows it, while false or null hides
      // it.
      controlsVisibleBoolean = ViewDataBinding.safeUnbox(controlsVisible);
      if ((dirtyFlags & 0x48L) != 0) {
        if (controlsVisibleBoolean) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }

      warningLayoutControlsVisibleVISIBLEGONE = controlsVisibleBoolean ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x50L) != 0) {
      // playButtonVisible alone decides the progress bar's visibility, with null treated as false.
      playButtonVisibleBoolean = ViewDataBinding.safeUnbox(playButtonVisible);
      if ((dirtyFlags & 0x50L) != 0) {
        if (playButtonVisibleBoolean) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }

      progressBarPlayButtonVisibleVISIBLEGONE = playButtonVisibleBoolean ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x41L) != 0) {
      // Mask 0x41 fires on a changed contentDescription or a full invalidation, and both views
      // receive that one string through TextBindingAdapter.
      TextBindingAdapter.setText(this.titleText, contentDescription);
      TextBindingAdapter.setText(this.timestampText, contentDescription);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      this.progressBar.setVisibility(progressBarPlayButtonVisibleVISIBLEGONE);
    }
    // contentTitle, bit 0x20, feeds only the author text.
    if ((dirtyFlags & 0x60L) != 0) {
      TextBindingAdapter.setText(this.authorText, contentTitle);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      this.mediaLayout.setVisibility(mediaLayoutLoadingVisibleGONEVISIBLE);
      this.actionsLayout.setVisibility(actionsLayoutLoadingVisibleVISIBLEGONE);
      this.likesLayout.setVisibility(actionsLayoutLoadingVisibleVISIBLEGONE);
    }
    // contentSubtitle, bit 0x4, is written to both the content and summary text views.
    if ((dirtyFlags & 0x44L) != 0) {
      TextBindingAdapter.setText(this.contentText, contentSubtitle);
      TextBindingAdapter.setText(this.summaryText, contentSubtitle);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      this.warningLayout.setVisibility(warningLayoutControlsVisibleVISIBLEGONE);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of OR-ing: 0x40 is in every mask, so it already forces each view to
        // update.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setControlsVisible(Boolean ControlsVisible) {
    this.controlsVisible = ControlsVisible;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    // The id given to notifyPropertyChanged tells property observers that this variable changed;
    // the view update itself waits for the requested rebind.
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void setLoadingVisible(Boolean LoadingVisible) {
    this.loadingVisible = LoadingVisible;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }

  @Override
  public final void setPlayButtonVisible(Boolean PlayButtonVisible) {
    this.playButtonVisible = PlayButtonVisible;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public final void setContentTitle(String ContentTitle) {
    this.contentTitle = ContentTitle;
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public final void setContentSubtitle(String ContentSubtitle) {
    this.contentSubtitle = ContentSubtitle;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(42);
    requestRebind();
  }

  @Override
  public final void setContentDescription(String ContentDescription) {
    this.contentDescription = ContentDescription;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(74);
    requestRebind();
  }

  @Override
  public final void setPlaying(Boolean playing) {
    // Stores the value only, and setVideoTitle below does the same. Neither sets a dirty bit or
    // requests a rebind, and executeBindings does not read either field.
    this.playing = playing;
  }

  @Override
  public final void setVideoTitle(String videoTitle) {
    this.videoTitle = videoTitle;
  }

  private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
    // 20 is the size of the returned array, one slot per mapped view, indices 0 to 19.
    return ViewDataBinding.mapBindings(
      bindingComponent, root, 20, null, viewIndexMap);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable id and returns false, so values reach this binding only through the
    // typed setters.
    return false;
  }
}
