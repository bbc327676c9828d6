/*
 * Holds the delete-account layout's button, email field and the field's input layout, assigned
 * once by a concrete binding and exposed as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DeleteAccountBaseBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final TextInputEditText emailField;
    public final TextInputLayout inputLayout;

    public DeleteAccountBaseBinding(Object _bindingComponent, View _root, AppCompatButton button, TextInputEditText emailField, TextInputLayout inputLayout) {
        // The 0 is the number of observable fields this binding tracks; none are tracked.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.emailField = emailField;
        this.inputLayout = inputLayout;
    }
}
