/*
 * Holds three views for an input form: a label, an edit field and a submit button. They are final
 * fields set once in the constructor. The 0 passed to ViewDataBinding means no observable fields
 * are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class EditTextBindingBase extends ViewDataBinding {
    public final AppCompatEditText inputField;
    public final TextView labelView;
    public final MaterialButton submitButton;
    public EditTextBindingBase(Object _bindingComponent, View _root, TextView labelView, AppCompatEditText inputField, MaterialButton submitButton) {
        super(_bindingComponent, _root, 0);
        this.inputField = inputField;
        this.labelView = labelView;
        this.submitButton = submitButton;
    }

}
