/*
 * Keeps final references to three icons and a message text of a carousel-style layout, and adds no
 * behaviour beyond ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HomeCarouselBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final TextView messageText;

    public HomeCarouselBinding(Object bindingComponent, View root, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, TextView messageText) {
        // Zero local fields are passed, so no observed data drives these views.
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.messageText = messageText;
    }
}
