/*
 * Holds typed references to a dialog layout's two buttons, icon and title, and declares setLoading
 * for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionDialogBinding extends ViewDataBinding {

    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public Boolean loadingState;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;

    public abstract void setLoading(Boolean loading);

    public ActionDialogBinding(Object bindingComponent, View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageView iconView, AppCompatTextView titleView) {
        // Zero local fields are passed, so this binding observes no observable objects of its own.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
