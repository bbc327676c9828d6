/*
 * Supplies a ViewDataBinding with no view fields and no tracked observables. Its constructor takes
 * the root before the component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {
    public EmptyBindingBase(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

}
