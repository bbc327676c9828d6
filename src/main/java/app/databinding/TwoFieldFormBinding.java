/*
 * Abstract holder for a form with two EditText fields and a submit MaterialButton inside a
 * ConstraintLayout, each final and set once. The 0 given to ViewDataBinding means no observable
 * fields are tracked, so the binding itself never reacts to changes in field1 or field2.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TwoFieldFormBinding extends ViewDataBinding {
    public final ConstraintLayout clTwoFieldForm;
    public final EditText field1;
    public final EditText field2;
    public final MaterialButton submit;

    public TwoFieldFormBinding(Object _bindingComponent, View _root,
            ConstraintLayout clTwoFieldForm, EditText field1, EditText field2, MaterialButton submit) {
        super(_bindingComponent, _root, 0);
        this.clTwoFieldForm = clTwoFieldForm;
        this.field1 = field1;
        this.field2 = field2;
        this.submit = submit;
    }
}
