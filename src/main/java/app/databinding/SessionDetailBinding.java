/*
 * Gathers twenty views of a session detail layout into final fields, among them a ViewSwitcher, an
 * ExoPlayer StyledPlayerView, start and stop buttons, a switch and three text inputs. The
 * constructor passes zero observed fields to ViewDataBinding and then assigns each reference.
 * Callers must pass views in exact parameter order, because many parameters share a type (five
 * LinearLayouts, four TextViews, three EditTexts), and a wrong order compiles without error.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class SessionDetailBinding extends ViewDataBinding {

    public final TextView headerText;
    public final ViewSwitcher contentSwitcher;
    public final ImageView coverImage;
    public final LinearLayout headerContainer;
    /**
     * Typed as plain View, so any view type can fill this slot.
     */
    public final View divider;
    /**
     * This binding only holds the player view; it attaches no player to it.
     */
    public final StyledPlayerView playerView;
    public final LinearLayout controlsContainer;
    public final LinearLayout footerContainer;
    public final LinearLayout actionContainer;
    public final TextView timeText;
    public final ProgressBar progressBar;
    public final EditText nameInput;
    public final EditText noteInput;
    public final AppCompatButton startButton;
    public final AppCompatButton stopButton;
    public final TextView statusText;
    public final TextView summaryText;
    public final LinearLayout optionsContainer;
    public final SwitchCompat enableSwitch;
    public final EditText durationInput;

    public SessionDetailBinding(Object bindingComponent, View root, TextView headerText, ViewSwitcher contentSwitcher, ImageView coverImage, LinearLayout headerContainer, View divider, StyledPlayerView playerView, LinearLayout controlsContainer, LinearLayout footerContainer, LinearLayout actionContainer, TextView timeText, ProgressBar progressBar, EditText nameInput, EditText noteInput, AppCompatButton startButton, AppCompatButton stopButton, TextView statusText, TextView summaryText, LinearLayout optionsContainer, SwitchCompat enableSwitch, EditText durationInput) {
        // 0 local fields: no observable data is tracked, so these views change only when code sets
        // them.
        super(bindingComponent, root, 0);
        this.headerText = headerText;
        this.contentSwitcher = contentSwitcher;
        this.coverImage = coverImage;
        this.headerContainer = headerContainer;
        this.divider = divider;
        this.playerView = playerView;
        this.controlsContainer = controlsContainer;
        this.footerContainer = footerContainer;
        this.actionContainer = actionContainer;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.optionsContainer = optionsContainer;
        this.enableSwitch = enableSwitch;
        this.durationInput = durationInput;
    }
}
