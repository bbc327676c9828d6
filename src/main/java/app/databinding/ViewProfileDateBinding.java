/*
 * A bare abstract binding base: the constructor only forwards the component and root, with 0
 * observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields. ProfileTimelineBindingImpl keeps its label as a local.
 */
public abstract class ViewProfileDateBinding extends ViewDataBinding {

    public ViewProfileDateBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
