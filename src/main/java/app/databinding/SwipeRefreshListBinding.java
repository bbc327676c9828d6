/*
 * Base binding for a searchable list screen: a RecyclerView in a SwipeRefreshLayout, a search
 * field, back, clear, close and icon image views, and an empty-state text. isRefreshing and
 * searchQuery are public fields paired with the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshListBinding extends ViewDataBinding {
  /**
   * Boxed Boolean, so it is null until a value is set.
   */
  public Boolean isRefreshing;

  public String searchQuery;

  public final RecyclerView listView;

  public final SwipeRefreshLayout refreshLayout;

  public final ImageView backButton;

  public final ImageView clearButton;

  public final TextView emptyText;

  public final EditText searchInput;

  public final ImageView iconView;

  public final ImageView closeButton;

  public SwipeRefreshListBinding(Object bindingComponent, View root,
      RecyclerView listView, SwipeRefreshLayout refreshLayout,
      ImageView backButton, ImageView clearButton, TextView emptyText,
      EditText searchInput, ImageView iconView, ImageView closeButton) {
    // No observable local fields are registered with the base class.
    super(bindingComponent, root, 0);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.iconView = iconView;
    this.closeButton = closeButton;
  }

  public abstract void setIsRefreshing(Boolean IsRefreshing);

  public abstract void setSearchQuery(String SearchQuery);
}
