/*
 * Holds a list view and an empty-state text view for a subclass that maps them. The constructor
 * takes the binding component last and passes 0 observable fields to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithEmptyBinding extends ViewDataBinding {

    public final RecyclerView itemsRecyclerView;

    public final TextView emptyText;

    public ListWithEmptyBinding(View root, TextView emptyText, RecyclerView itemsRecyclerView, Object _bindingComponent) {
        super(_bindingComponent, root, 0);
        this.itemsRecyclerView = itemsRecyclerView;
        this.emptyText = emptyText;
    }
}
