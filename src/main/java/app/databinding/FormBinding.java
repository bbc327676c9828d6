/*
 * Abstract binding base that holds seven views of a form layout, handed in by a subclass
 * constructor and kept in final fields. It declares no variables and no bind logic of its own, and
 * the 0 passed to ViewDataBinding means no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public abstract class FormBinding extends ViewDataBinding  {

    public final MaterialButton actionButton;
    public final OGInput inputField;
    public final ImageView avatarView;
    public final Space spacer;

    public FormBinding(Object bindingComponent, View root, MaterialButton actionButton
, OGInput inputField
, ImageView avatarView
, ScrollView scrollView
, TextView titleView
, TextView subtitleView
, Space spacer
) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.avatarView = avatarView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.spacer = spacer;
    }
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView subtitleView;
}
