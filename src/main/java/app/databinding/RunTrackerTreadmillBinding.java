/*
 * Holds final references to a screen's views, including three floating action buttons, a countdown
 * text, a view switcher, a container and an included AudioPlayerBinding, plus four bindable
 * values: a visibility flag, a time text, a progress number and a distance text. Values change
 * only through the abstract setters, which the subclass implements to mark a dirty bit and
 * schedule a rebind; the two getters only read the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RunTrackerTreadmillBinding extends ViewDataBinding {
  public final AudioPlayerBinding audioRunner;

  public final ViewSwitcher controlsSwitcher;

  public final AppCompatTextView countdownText;

  public final LinearLayout audioRunnerContainer;

  public final FloatingActionButton pauseButton;

  public final FloatingActionButton playButton;

  public final FloatingActionButton stopButton;

  /**
   * Boxed types allow null; the subclass unboxes them with safeUnbox, so null becomes false or 0.
   */
  protected Boolean audioVisible;

  public String timeText;

  public Integer progress;

  protected String distanceText;

  public RunTrackerTreadmillBinding(Object _bindingComponent, View _root,
      AudioPlayerBinding audioRunner, ViewSwitcher controlsSwitcher,
      AppCompatTextView countdownText, LinearLayout audioRunnerContainer,
      FloatingActionButton pauseButton, FloatingActionButton playButton,
      FloatingActionButton stopButton) {
    // The 1 reserves one observable local field; the subclass routes changes of local field 0 to
    // the included audioRunner binding.
    super(_bindingComponent, _root, 1);
    this.audioRunner = audioRunner;
    this.controlsSwitcher = controlsSwitcher;
    this.countdownText = countdownText;
    this.audioRunnerContainer = audioRunnerContainer;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.stopButton = stopButton;
  }

  public abstract void setAudioVisible(Boolean audioVisible);
  public Boolean getAudioVisible() { return audioVisible; }

  public abstract void setTimeText(String timeText);

  public abstract void setProgress(Integer progress);

  public abstract void setDistanceText(String distanceText);
  public String getDistanceText() { return distanceText; }
}
