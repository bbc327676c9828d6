/*
 * An abstract binding base that stores a TextView and a RecyclerView in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding a label and a recycler view. The root view comes first and the binding component
 * last.
 */
public abstract class ViewProgramTrackCompletionsBinding extends ViewDataBinding {

    public ViewProgramTrackCompletionsBinding(View view, TextView label, RecyclerView recyclerView, Object bindingComponent) {
        // Reorders the arguments into ViewDataBinding's component, root, field-count order; 0
        // means no observable fields.
        super(bindingComponent, view, 0);
        this.label = label;
        this.recyclerView = recyclerView;
    }

    public final TextView label;
    public final RecyclerView recyclerView;
}
