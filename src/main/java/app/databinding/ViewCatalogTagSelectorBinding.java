/*
 * An abstract binding base whose constructor stores a RecyclerView, a button and a LinearLayout in
 * public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list with one button and a container. It stores view references only and declares no
 * variables.
 */
public abstract class ViewCatalogTagSelectorBinding extends ViewDataBinding {

    public ViewCatalogTagSelectorBinding(Object bindingComponent, View view, RecyclerView recyclerView, AppCompatButton button, LinearLayout container) {
        // The fields are declared below the constructor, but Java still requires each final to be
        // set exactly once here, before use.
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.button = button;
        this.container = container;
    }

    public final RecyclerView recyclerView;
    public final AppCompatButton button;
    public final LinearLayout container;
}
