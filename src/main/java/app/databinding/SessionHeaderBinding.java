/*
 * Holds final references to a header layout's icon, six text views, a Space and a FrameLayout.
 * Callers must pass the six TextViews in constructor order, since a mix-up compiles without error.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SessionHeaderBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleText;
    public final TextView countText;
    public final TextView subtitleText;
    public final TextView timeText;
    /**
     * A Space takes up room in the layout but draws nothing.
     */
    public final Space spacer;
    public final FrameLayout containerLayout;
    public final TextView labelText;
    public final TextView footerText;

    public SessionHeaderBinding(Object bindingComponent, View root, ImageView iconView, TextView titleText, TextView countText, TextView subtitleText, TextView timeText, Space spacer, FrameLayout containerLayout, TextView labelText, TextView footerText) {
        // No observed fields are registered.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.spacer = spacer;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.footerText = footerText;
    }
}
