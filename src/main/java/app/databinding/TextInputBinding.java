/*
 * Abstract base binding that holds an action button and a title text view, plus a value string and
 * an abstract setQuery that subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {
    public final ImageButton actionButton;
    public final TextView titleView;
    public String value;

    public TextInputBinding(Object _bindingComponent, View _root
        , ImageButton actionButton
        , TextView titleView
        ) {
        // Passes 0 as the local field count, so no observables are tracked.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.titleView = titleView;
    }
    public abstract void setQuery(String Query);
}
