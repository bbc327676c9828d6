/*
 * Gives typed access to a bar with a label, a Material primary button, a secondary button and an
 * image close button, filled once by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final AppCompatTextView labelText;
    public final MaterialButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatImageButton closeButton;

    /**
     * Passing zero as the local field count means this layer observes no fields, and the four
     * views are never reassigned.
     */
    public ButtonBarBinding(Object _bindingComponent, View _root, AppCompatTextView labelText, MaterialButton primaryButton, AppCompatButton secondaryButton, AppCompatImageButton closeButton) {
        super(_bindingComponent, _root, 0);
        this.labelText = labelText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
    }
}
