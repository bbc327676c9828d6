/*
 * Holds final references to a form's icon, three text inputs (email, password, name), a message
 * text, a submit button and a progress bar, and adds no state of its own beyond these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFormBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText nameInput;
    public final TextView messageText;
    public final AppCompatButton submitButton;
    public final ProgressBar loadingBar;

    public InputFormBinding(Object bindingComponent, View root, ImageView iconView, TextInputEditText emailInput, TextInputEditText passwordInput, TextInputEditText nameInput, TextView messageText, AppCompatButton submitButton, ProgressBar loadingBar) {
        // Passes 0 local fields, so the binding observes nothing, and typed text reaches callers
        // only by reading the input views themselves.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.messageText = messageText;
        this.submitButton = submitButton;
        this.loadingBar = loadingBar;
    }
}
