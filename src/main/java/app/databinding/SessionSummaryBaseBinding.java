/*
 * Holds the session summary screen's views: a list, a loading indicator, done and reload buttons,
 * and an offline container, each given once by a concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionSummaryBaseBinding extends ViewDataBinding {
    public final AppCompatButton doneButton;
    public final ProgressBar loadingIndicator;
    public final LinearLayout offlineContainer;
    public final RecyclerView recyclerView;
    public final AppCompatButton reloadButton;

    /**
     * The root comes first and the binding component last, and the views are not in field order,
     * so a subclass must pass the offline container, indicator, done button, reload button and
     * list in exactly this sequence.
     */
    public SessionSummaryBaseBinding(View _root, LinearLayout offlineContainer,
                                     ProgressBar loadingIndicator, AppCompatButton doneButton, AppCompatButton reloadButton,
                                     RecyclerView recyclerView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.doneButton = doneButton;
        this.loadingIndicator = loadingIndicator;
        this.offlineContainer = offlineContainer;
        this.recyclerView = recyclerView;
        this.reloadButton = reloadButton;
    }
}
