/*
 * Holds final references to the views of an audio player layout: the control and seek rows, play
 * and next buttons, a seek bar, elapsed and remaining time labels, and a title and subtitle. A
 * subclass supplies every view once through the constructor, and passing zero to the
 * ViewDataBinding constructor means no observable fields are tracked at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AudioPlayerBinding extends ViewDataBinding {

    public final LinearLayoutCompat playbackControls;
    public final LinearLayoutCompat seekContainer;
    public final AppCompatImageView playButton;
    public final AppCompatImageView nextButton;
    public final SeekBar seekBar;
    public final AppCompatTextView elapsedTimeText;
    public final AppCompatTextView remainingTimeText;
    public final AppCompatTextView trackTitleText;
    public final AppCompatTextView trackSubtitleText;

    /**
     * Each argument is stored in the field of the same name, and several parameters share a type,
     * so swapping two of them still compiles but wires the wrong view.
     */
    public AudioPlayerBinding(Object _bindingComponent, View _root, LinearLayoutCompat playbackControls, LinearLayoutCompat seekContainer, AppCompatImageView playButton, AppCompatImageView nextButton, SeekBar seekBar, AppCompatTextView elapsedTimeText, AppCompatTextView remainingTimeText, AppCompatTextView trackTitleText, AppCompatTextView trackSubtitleText) {
        super(_bindingComponent, _root, 0);
        this.playbackControls = playbackControls;
        this.seekContainer = seekContainer;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.seekBar = seekBar;
        this.elapsedTimeText = elapsedTimeText;
        this.remainingTimeText = remainingTimeText;
        this.trackTitleText = trackTitleText;
        this.trackSubtitleText = trackSubtitleText;
    }
}
