package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields. ProfileTimelineBindingImpl keeps its label as a local.
 */
public abstract class ProfileTimelineBinding2 extends ViewDataBinding {

    public ProfileTimelineBinding2(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
