/*
 * Base for home screen bindings that holds the error container, its reload control, the list and
 * the swipe-refresh wrapper as public final fields, each assigned once in the constructor. It
 * passes 0 observed fields to ViewDataBinding. The constructor parameter order matches the field
 * order: error container, reload button, recycler view, swipe refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeFragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout errorContainer;
    @NonNull
    public final android.widget.TextView errorReloadButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    public HomeFragmentBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , android.widget.LinearLayout errorContainer
        , android.widget.TextView errorReloadButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, 0);
        this.errorContainer = errorContainer;
        this.errorReloadButton = errorReloadButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}
