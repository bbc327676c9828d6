/*
 * Gives the library screen's views named final fields: a filter toolbar, a search field, a list
 * with swipe-to-refresh, and one image view and one text view. The constructor only stores its
 * arguments, so each field refers to whatever view the subclass passes in that position. The 0
 * passed to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import life.ongo.android.app.view.CatalogFilterToolbar;

public abstract class LibraryBindingBase extends ViewDataBinding {
    public final CatalogFilterToolbar filterToolbar;
    public final ImageView imageView;
    public final TextView titleView;
    public final SwipeRefreshLayout refreshLayout;
    public final EditText searchEditText;
    public final RecyclerView recyclerView;
    public LibraryBindingBase(Object _bindingComponent, View _root, TextView titleView, CatalogFilterToolbar filterToolbar, RecyclerView recyclerView, ImageView imageView, EditText searchEditText, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.filterToolbar = filterToolbar;
        this.imageView = imageView;
        this.titleView = titleView;
        this.refreshLayout = refreshLayout;
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
    }

}
