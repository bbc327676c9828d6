/*
 * Abstract binding base for session controls. It stores a nested AudioPlayerBinding, a
 * ViewSwitcher, a label, a container and five floating action buttons, and declares seven abstract
 * setters that a subclass must implement. Only the title, subtitle and visible values have
 * getters; the rest are public fields. The 1 passed to ViewDataBinding reserves one observable
 * local field for the subclass to track.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SessionControlsBinding extends ViewDataBinding  {

    public final AudioPlayerBinding headerBinding;
    public final ViewSwitcher switcher;
    public final AppCompatTextView label;
    public final LinearLayout container;
    public final FloatingActionButton playButton2;
    public final FloatingActionButton pauseButton;
    public final FloatingActionButton stopButton;
    public final FloatingActionButton lapButton;
    public final FloatingActionButton doneButton;
    /**
     * Nothing in this class writes these; the getters return whatever a subclass stored, or null.
     */
    protected String titleText;
    protected String subtitleText;
    protected Boolean visible;
    public String paceText;

    public SessionControlsBinding(Object bindingComponent, View root, AudioPlayerBinding headerBinding
, ViewSwitcher switcher
, AppCompatTextView label
, LinearLayout container
, FloatingActionButton playButton2
, FloatingActionButton pauseButton
, FloatingActionButton stopButton
, FloatingActionButton lapButton
, FloatingActionButton doneButton
) {
        super(bindingComponent, root, 1);
        this.headerBinding = headerBinding;
        this.switcher = switcher;
        this.label = label;
        this.container = container;
        this.playButton2 = playButton2;
        this.pauseButton = pauseButton;
        this.stopButton = stopButton;
        this.lapButton = lapButton;
        this.doneButton = doneButton;
    }

    public abstract void setTitleText(String titleText);
    public String getTitleText() { return titleText; }
    public abstract void setSubtitleText(String subtitleText);
    public String getSubtitleText() { return subtitleText; }
    public abstract void setVisible(Boolean visible);
    public Boolean getVisible() { return visible; }
    /**
     * No field named paceValue, timeValue or distanceValue exists here, so a subclass decides
     * where these setters store their argument.
     */
    public abstract void setPaceValue(String paceValue);
    public abstract void setIconResId(Integer iconResId);
    public abstract void setTimeValue(String timeValue);
    public abstract void setDistanceValue(String distanceValue);
    public Integer iconResId;
    public String timeText;
    public String distanceText;
}
