/*
 * Declares the shared shape of a layout with an icon and six text views: seven final view
 * references set once in the constructor, six public String values, and abstract setters that
 * concrete bindings implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {

    public final TextView actionView;

    public final ImageView icon;

    public final TextView captionView;

    public final TextView footerView;

    public final TextView headerView;

    public final TextView subtitleView;

    public final TextView titleView;

    public String actionLabel;

    public String caption;

    public String footer;

    public String header;

    public String subtitle;

    public String title;

    /**
     * The view parameters come in a different order from the field declarations (icon, title,
     * subtitle, action, header, caption, footer), and callers must pass them positionally in this
     * order.
     */
    public TextFieldsBinding(Object _bindingComponent, View _root, ImageView icon, TextView titleView, TextView subtitleView, TextView actionView, TextView headerView, TextView captionView, TextView footerView) {
        // Passes 0 as the count of observable local fields, so no field observers are registered.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.headerView = headerView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setHeader(String header);

    public abstract void setFooter(String footer);

    public abstract void setCaption(String caption);

    public abstract void setActionLabel(String actionLabel);
}
