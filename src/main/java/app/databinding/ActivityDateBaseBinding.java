/*
 * Holds the one text view reference for the date activity layout, which a concrete binding sets
 * once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDateBaseBinding extends ViewDataBinding {
    public final TextView dateLabel;

    public ActivityDateBaseBinding(Object _bindingComponent, View _root, TextView dateLabel) {
        super(_bindingComponent, _root, 0);
        this.dateLabel = dateLabel;
    }
}
