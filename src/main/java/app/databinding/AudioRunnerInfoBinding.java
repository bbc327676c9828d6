/*
 * Holds final references to six text views of an audio runner info layout: times, title, subtitle
 * and an action label. It adds no behaviour beyond ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AudioRunnerInfoBinding extends ViewDataBinding {

    public final AppCompatTextView containTimeText;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;

    public AudioRunnerInfoBinding(Object bindingComponent, View root, AppCompatTextView containTimeText, AppCompatTextView currentTimeText, AppCompatTextView durationText, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText) {
        // Zero local fields, so the texts change only when code sets them directly and never
        // through observed data.
        super(bindingComponent, root, 0);
        this.containTimeText = containTimeText;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
