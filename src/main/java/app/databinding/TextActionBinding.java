package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds an icon, two texts and an action button. mPrimary and mSecondary stay null until their
 * setters run.
 */
public abstract class TextActionBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final ImageView imageViewIcon;
    public final TextView textViewPrimary;
    public final TextView textViewSecondary;
    public String mPrimary;
    public String mSecondary;

    /**
     * The root comes first and the component last. The button comes after the two same-typed
     * TextViews, whose order the compiler cannot check.
     */
    public TextActionBinding(View _root, ImageView imageViewIcon, TextView textViewPrimary,
            TextView textViewSecondary, androidx.appcompat.widget.AppCompatButton actionButton,
            Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
        this.actionButton = actionButton;
        this.imageViewIcon = imageViewIcon;
        this.textViewPrimary = textViewPrimary;
        this.textViewSecondary = textViewSecondary;
    }

    public abstract void setPrimary(String primary);

    public abstract void setSecondary(String secondary);
}
