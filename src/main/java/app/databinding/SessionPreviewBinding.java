/*
 * Base binding holding the six views of a preview screen: two material buttons, a progress bar, a
 * linear layout, a recycler view and an app-compat button. A subclass maps them from the layout
 * and passes them in. All six are final, so the binding keeps the same views for as long as it
 * exists.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class SessionPreviewBinding extends ViewDataBinding {
    public final MaterialButton markAsCompletedButton;

    public final ProgressBar loadingIndicator;

    public final LinearLayout offlineContainer;

    public final RecyclerView previewRecyclerView;

    public final AppCompatButton reloadButton;

    public final MaterialButton startButton;

    /**
     * Parameters follow the field order. The two MaterialButtons are adjacent in type but not in
     * position, so swapping them still compiles.
     */
    public SessionPreviewBinding(final Object _bindingComponent, final View _root,
                                 final MaterialButton markAsCompletedButton,
                                 final ProgressBar loadingIndicator,
                                 final LinearLayout offlineContainer,
                                 final RecyclerView previewRecyclerView,
                                 final AppCompatButton reloadButton,
                                 final MaterialButton startButton) {
        // The 0 tells the superclass there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.markAsCompletedButton = markAsCompletedButton;
        this.loadingIndicator = loadingIndicator;
        this.offlineContainer = offlineContainer;
        this.previewRecyclerView = previewRecyclerView;
        this.reloadButton = reloadButton;
        this.startButton = startButton;
    }
}
