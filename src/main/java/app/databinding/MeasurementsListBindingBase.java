/*
 * Base for list bindings made of a recycler view plus header and footer texts, which it keeps as
 * public final fields set only in the constructor. It passes 0 observed fields to ViewDataBinding.
 * Subclasses must pass the views in the order recycler view, header, footer.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MeasurementsListBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsRecyclerView;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.TextView footerText;

    public MeasurementsListBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , androidx.recyclerview.widget.RecyclerView itemsRecyclerView
        , android.widget.TextView headerText
        , android.widget.TextView footerText
    ) {
        super(bindingComponent, root, 0);
        this.itemsRecyclerView = itemsRecyclerView;
        this.headerText = headerText;
        this.footerText = footerText;
    }

}
