/*
 * Abstract data binding that holds direct references to a preview screen's views: an offline
 * container with a reload button, a loading spinner, a start button and a preview list. It
 * declares no bound variables, so subclasses supply all binding behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DordaToBinding extends ViewDataBinding {

    /**
     * Takes the root view first and the binding component last. FragmentProgramPreviewBindingImpl passes
     * its arguments in this order.
     */
    public DordaToBinding(View view, LinearLayout offlineContainer, ProgressBar loadingIndicator, AppCompatButton reloadButton, AppCompatButton startButton, RecyclerView previewRecyclerView, Object bindingComponent) {
        // The superclass takes the component first, which is the reverse of this constructor's
        // order. The 0 means this binding watches no observable fields of its own.
        super(bindingComponent, view, 0);
        this.offlineContainer = offlineContainer;
        this.loadingIndicator = loadingIndicator;
        this.reloadButton = reloadButton;
        this.startButton = startButton;
        this.previewRecyclerView = previewRecyclerView;
    }

    public final ProgressBar loadingIndicator;
    public final LinearLayout offlineContainer;
    public final RecyclerView previewRecyclerView;
    public final AppCompatButton reloadButton;
    public final AppCompatButton startButton;
}
