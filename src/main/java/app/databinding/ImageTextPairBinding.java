/*
 * Abstract holder for an icon and two text views, each final and set once. Passing 0 to
 * ViewDataBinding means no observable fields are tracked. The constructor takes icon before
 * description, unlike the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextPairBinding extends ViewDataBinding {
    public final TextView description;
    public final ImageView icon;
    public final TextView label;

    public ImageTextPairBinding(Object _bindingComponent, View _root, ImageView icon,
            TextView description, TextView label) {
        super(_bindingComponent, _root, 0);
        this.description = description;
        this.icon = icon;
        this.label = label;
    }
}
