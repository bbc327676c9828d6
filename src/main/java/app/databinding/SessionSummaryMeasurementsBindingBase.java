/*
 * Base for the session summary measurements binding, holding the list and a progress bar as public
 * final fields set once. The constructor takes the root first, then the progress bar and the
 * recycler view, and the binding component last, and forwards to ViewDataBinding with 0 observed
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SessionSummaryMeasurementsBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView measurementsRecyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    public SessionSummaryMeasurementsBindingBase(@NonNull View root
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView measurementsRecyclerView
        , @Nullable Object bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.measurementsRecyclerView = measurementsRecyclerView;
        this.progressBar = progressBar;
    }

}
