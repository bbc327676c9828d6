/*
 * Abstract holder for a settings form's views: two buttons, an edit field, a label, a container,
 * two text lines and a notification switch, each final and assigned once. The 0 passed to
 * ViewDataBinding registers no observed fields, so the form changes only through code that writes
 * to these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final AppCompatButton buttonPrimary;
    public final AppCompatEditText editText;
    public final TextView label;
    public final LinearLayout linearLayout;
    public final TextView primary;
    public final TextView secondary;
    public final SwitchCompat switchNotification;

    /**
     * Arguments follow the field order, so subclasses pass button before buttonPrimary.
     */
    public SettingsFormBinding(Object _bindingComponent, View _root, AppCompatButton button,
            AppCompatButton buttonPrimary, AppCompatEditText editText, TextView label,
            LinearLayout linearLayout, TextView primary, TextView secondary,
            SwitchCompat switchNotification) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.buttonPrimary = buttonPrimary;
        this.editText = editText;
        this.label = label;
        this.linearLayout = linearLayout;
        this.primary = primary;
        this.secondary = secondary;
        this.switchNotification = switchNotification;
    }
}
