/*
 * Base for bindings of a content layout with an icon, a title, a subtitle, a primary Material
 * button and a secondary AppCompat button, stored as public final fields set once in the
 * constructor. The constructor passes 0 observed fields to ViewDataBinding. Its parameters come in
 * alphabetical field order (icon, primary button, secondary button, subtitle, title), and a
 * subclass must pass the views in that order; the two text views share a type, so swapping them
 * would still compile.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PinReplacementContentBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    public PinReplacementContentBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , android.widget.ImageView icon
        , com.google.android.material.button.MaterialButton primaryButton
        , androidx.appcompat.widget.AppCompatButton secondaryButton
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
