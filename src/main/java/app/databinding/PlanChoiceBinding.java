/*
 * Holds final references to a title, a subtitle and three material buttons for a choice layout;
 * the constructor stores them after passing zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PlanChoiceBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final MaterialButton firstButton;
    public final AppCompatTextView subtitleText;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    public PlanChoiceBinding(Object bindingComponent, View root, AppCompatTextView titleText, MaterialButton firstButton, AppCompatTextView subtitleText, MaterialButton secondButton, MaterialButton thirdButton) {
        // No observed fields, so changes to the buttons' state never prompt a rebind.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.subtitleText = subtitleText;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
