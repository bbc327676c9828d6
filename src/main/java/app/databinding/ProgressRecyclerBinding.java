/*
 * Abstract base pairing a progress bar with a RecyclerView and a loading value. Subclasses
 * implement setLoading to store mLoading and rebind, as MyCommunitiesBinding does.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public Boolean mLoading;

    /**
     * Unlike most bindings here, this constructor takes the root first and the binding component
     * last.
     */
    public ProgressRecyclerBinding(View _root, ProgressBar progressBar, RecyclerView recyclerView,
            Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(Boolean loading);
}
