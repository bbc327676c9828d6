/*
 * Abstract binding for a program overview that exposes its thumbnail, title, subtitle, duration
 * and progress bar. ProgramOverviewBindingImpl fills these fields and drives their text and
 * visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgramOverviewBinding extends ViewDataBinding {

    public ProgramOverviewBinding(Object bindingComponent, View view, ImageView thumbnail, TextView titleText, TextView subtitleText, TextView durationText, ProgressBar progressBar) {
        // The 0 means no observable fields are tracked at this level.
        super(bindingComponent, view, 0);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.progressBar = progressBar;
    }

    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final ProgressBar progressBar;
}
