/*
 * Abstract binding base holding a RecyclerView and a SwipeRefreshLayout passed in by a subclass,
 * with no variables and no observable fields (the 0 given to ViewDataBinding).
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding extends ViewDataBinding  {

    public final SwipeRefreshLayout refreshLayout;

    public RefreshableListBinding(Object bindingComponent, View root, RecyclerView recyclerView
, SwipeRefreshLayout refreshLayout
) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public final RecyclerView recyclerView;
}
