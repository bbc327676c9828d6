/*
 * Holds an icon and two text views, which a concrete binding supplies once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageAndTwoTextsBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Unlike most bindings here, the root comes first and the binding component last, so callers
     * must pass them in this order.
     */
    public ImageAndTwoTextsBaseBinding(View _root, ImageView icon, TextView primaryText, TextView secondaryText, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
