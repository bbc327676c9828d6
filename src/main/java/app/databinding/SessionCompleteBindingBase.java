/*
 * Base for the session complete binding; it holds only the title text view, set once in the
 * constructor, and passes 0 observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SessionCompleteBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView title;

    public SessionCompleteBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , android.widget.TextView title
    ) {
        super(bindingComponent, root, 0);
        this.title = title;
    }

}
