/*
 * Base for bindings with one title text view, fixed at construction, and a separate mutable title
 * string. setTitle is left to subclasses, while getTitle returns the stored string, which stays
 * null until something assigns it. The getter therefore reflects a new value only if the
 * subclass's setTitle writes the field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitledTextBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Mutable, unlike the view field, and read through getTitle. It may hold null.
     */
    protected String title;

    public TitledTextBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }
    public abstract void setTitle(@Nullable String title);
    public String getTitle() { return title; }
}
