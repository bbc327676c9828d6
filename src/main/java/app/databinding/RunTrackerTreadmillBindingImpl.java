/*
 * Binds four values to views of the layout and drives an included AudioPlayerBinding. Each setter
 * stores its value, sets one bit in mDirtyFlags and queues a rebind; executeBindings takes and
 * clears the bits under the lock, then rewrites only the views whose mask matches, and finally
 * runs the included binding. Bit 0x20, set by invalidateAll, matches every mask, so the first pass
 * after construction writes all views. Pending work is reported while this binding or the included
 * one has bits set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class RunTrackerTreadmillBindingImpl extends RunTrackerTreadmillBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen slots: slot 5 receives the included layout's binding registered here, 6 to 14 come
    // from sViewsWithIds, and the rest are views found by their tags.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0
        , new String[] {"include_audio_runner"}
        , new int[] {5}
        , new int[] {app.ongo.client.android.R.layout.include_audio_runner});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillImage, 6);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillStatsContainer, 7);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillControlsContainer, 8);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillLocationButton, 9);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillStopButton, 10);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillPlayButton, 11);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillVolumePlaceholder, 12);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillPauseButton, 13);
    sViewsWithIds.put(app.ongo.client.android.R.id.runTrackerTreadmillCountdownText, 14);
  }
  /**
   * Views with no id, reached only through these fields: executeBindings writes progress to
   * mboundView2, timeText to mboundView3 and distanceText to mboundView4.
   */
  public final android.widget.ProgressBar mboundView2;
  public final android.widget.TextView mboundView3;
  public final android.widget.TextView mboundView4;

  public RunTrackerTreadmillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private RunTrackerTreadmillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (app.databinding.AudioPlayerBinding) bindings[5]
        , (android.widget.ViewSwitcher) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Slots 1 to 4 are not in the id table, so mapBindings located them by tag; each tag is
    // cleared once the view is captured.
    this.mboundView2 = (android.widget.ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    // Makes this binding the container of audioRunner, so the child's rebind requests go through
    // this binding, whose executeBindings ends by running the child's.
    setContainedBinding(this.audioRunner);
    this.audioRunnerContainer.setTag(null);
    root.setTag(app.ongo.client.android.R.id.dataBinding, this);
    // The mDirtyFlags initializer ran after super returned, so this call replaces the all-ones
    // value with 0x20.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, so any bits set earlier are dropped; 0x20 alone already covers every
        // mask.
        mDirtyFlags = 0x20L;
    }
    // The included binding is invalidated too, so its views are also rewritten on the next pass.
    audioRunner.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work queued in the included binding counts as pending here, even when this binding has no
    // bits set.
    if (audioRunner.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Ids 18, 19, 20 and 71 select a setter; any other id returns false with no change. A value of
    // the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (18 == variableId) {
      setAudioVisible((java.lang.Boolean) variable);
    }
    else if (19 == variableId) {
      setTimeText((java.lang.String) variable);
    }
    else if (20 == variableId) {
      setProgress((java.lang.Integer) variable);
    }
    else if (71 == variableId) {
      setDistanceText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setAudioVisible(java.lang.Boolean AudioVisible) {
    // Each setter stores its value before marking its bit under the lock, so the rebind it
    // requests reads the new value. Bits: 0x2 audioVisible, 0x10 timeText, 0x8 progress, 0x4
    // distanceText.
    this.audioVisible = AudioVisible;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public final void setTimeText(java.lang.String TimeText) {
    this.timeText = TimeText;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public final void setProgress(java.lang.Integer Progress) {
    this.progress = Progress;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public final void setDistanceText(java.lang.String DistanceText) {
    this.distanceText = DistanceText;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the included audioRunner, is handled; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeAudioRunner((app.databinding.AudioPlayerBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets bit 0x1 and returns true. No mask in executeBindings tests 0x1, so such a
   * change only reaches the trailing executeBindingsOn call.
   */
  private boolean onChangeAudioRunner(app.databinding.AudioPlayerBinding AudioRunner, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for all properties of the included binding
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one lock means a setter called during the pass sets a fresh bit and
    // triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean audioVisible = this.audioVisible;
    java.lang.String distanceText = this.distanceText;
    java.lang.Integer progress = this.progress;
    int androidxDatabindingViewDataBindingSafeUnboxAudioVisibleViewGoneViewVisible = 0;
    java.lang.String timeText = this.timeText;

    // 0x22 is invalidateAll plus audioVisible. safeUnbox turns null into false, so a null or false
    // flag hides the container with GONE.
    if ((dirtyFlags & 0x22L) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(audioVisible) ? View.VISIBLE : View.GONE
        boolean audioVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(audioVisible);
        // Records which branch was taken: 0x80 for visible, 0x40 for gone.
        dirtyFlags |= audioVisibleUnboxed ? 0x80L : 0x40L;
        androidxDatabindingViewDataBindingSafeUnboxAudioVisibleViewGoneViewVisible = ((audioVisibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: setProgress(40) sets 0x8; 0x8 & 0x28 is non-zero, so the bar gets 40, while 0x8 &
    // 0x24 and 0x8 & 0x30 are 0, so both text views are left alone.
    if ((dirtyFlags & 0x28L) != 0) {
        this.mboundView2.setProgress(androidx.databinding.ViewDataBinding.safeUnbox(progress));
    }
    if ((dirtyFlags & 0x24L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, distanceText);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, timeText);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        // Uses the value computed above; both blocks test the same 0x22 mask, so the local is
        // always set before it is read here.
        this.audioRunnerContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAudioVisibleViewGoneViewVisible);
    }
    // Runs the included binding's pending work on every pass, whatever bits were set.
    executeBindingsOn(audioRunner);
  }

  /**
   * All ones until the constructor calls invalidateAll; after that, non-zero means a pass is
   * pending.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
