/*
 * An abstract binding base whose constructor stores six views in public final fields, for callers
 * that read the form's inputs and button directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

/**
 * Holds a form's views by reference.
 */
public abstract class FragmentOnboardingV2CreateAccountBinding extends ViewDataBinding {
    public final MaterialButton buttonSave;
    /**
     * The only checkable view this binding holds.
     */
    public final AppCompatCheckBox checkBox01;
    public final OGInput field1;
    public final OGInput field2;
    public final FrameLayout frameLayout;
    public final OGInput textField1;

    /**
     * field1, field2 and textField1 are all OGInput, so swapped arguments compile and silently
     * swap inputs. Here the component comes first, unlike ProgressRecyclerBinding.
     */
    public FragmentOnboardingV2CreateAccountBinding(Object _bindingComponent, View _root, MaterialButton buttonSave,
            AppCompatCheckBox checkBox01, OGInput field1, OGInput field2, FrameLayout frameLayout, OGInput textField1) {
        // Passing 0 observable local fields means the base class tracks no observables for this
        // binding.
        super(_bindingComponent, _root, 0);
        this.buttonSave = buttonSave;
        this.checkBox01 = checkBox01;
        this.field1 = field1;
        this.field2 = field2;
        this.frameLayout = frameLayout;
        this.textField1 = textField1;
    }
}
