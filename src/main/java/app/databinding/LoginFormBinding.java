/*
 * Base binding for a form with two edit texts and an enabledState value that a subclass stores
 * through setEnabledState(). The field is public, so a direct write skips that setter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class LoginFormBinding extends ViewDataBinding {
    public Boolean enabledState;

    public final EditText usernameField;

    public final EditText passwordField;

    public LoginFormBinding(final Object _bindingComponent, View root, final EditText usernameField, final EditText passwordField) {
        super(_bindingComponent, root, 0);
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    public abstract void setEnabledState(Boolean enabledState);
}
