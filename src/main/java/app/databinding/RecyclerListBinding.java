/*
 * Exposes a RecyclerView list and its empty-state text as final fields. Unlike its sibling
 * bindings, the constructor takes the root first and the binding component last.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerView itemList;
    public final TextView emptyText;

    public RecyclerListBinding(View root, TextView emptyText, RecyclerView itemList, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}
