/*
 * Abstract holder for a row with a container, an icon, two text views and a progress bar, each
 * final and set once from the constructor. The 0 passed to ViewDataBinding means no observable
 * fields. Constructor arguments follow the alphabetical order of the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView detail;
    public final ImageView icon;
    public final TextView proficiency;
    public final ProgressBar progressBar;

    public ProgressItemBinding(Object _bindingComponent, View _root, LinearLayout container,
            TextView detail, ImageView icon, TextView proficiency,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.detail = detail;
        this.icon = icon;
        this.proficiency = proficiency;
        this.progressBar = progressBar;
    }
}
