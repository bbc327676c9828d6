/*
 * Abstract binding that exposes the left, center and right images of a thumbnail row. It declares
 * no variables and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailRowBinding extends ViewDataBinding {

    public ThumbnailRowBinding(Object bindingComponent, View view, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon) {
        super(bindingComponent, view, 0);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
    }

    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
}
