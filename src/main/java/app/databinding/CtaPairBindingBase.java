/*
 * Base for bindings of a layout with a left and a right icon-plus-label pair, holding the four
 * views as public final fields. The constructor passes 0 as the count of observed fields to
 * ViewDataBinding. It takes the views in the order left icon, right icon, left label, right label,
 * which differs from the field order, so subclasses must follow the parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CtaPairBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.TextView leftLabel;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.TextView rightLabel;

    public CtaPairBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.TextView leftLabel
        , android.widget.TextView rightLabel
    ) {
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

}
