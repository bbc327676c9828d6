/*
 * Abstract base pairing four final views with two string values. Subclasses implement the setters,
 * and the getters simply return the protected fields those setters write.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds an icon, two texts and an action button. primaryText and secondaryText stay null until
 * their setters run.
 */
public abstract class TextActionBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    protected String primaryText;
    protected String secondaryText;

    /**
     * The root comes first and the binding component last. The button is passed after the two text
     * views, although it is stored first.
     */
    public TextActionBinding(View _root, ImageView iconView, TextView titleView,
            TextView subtitleView, androidx.appcompat.widget.AppCompatButton actionButton,
            Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setPrimaryText(String primaryText);
    public String getPrimaryText() { return primaryText; }

    public abstract void setSecondaryText(String secondaryText);
    public String getSecondaryText() { return secondaryText; }
}
