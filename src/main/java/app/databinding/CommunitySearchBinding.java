/*
 * Holds final references to a search layout's views: an image view, a text input, a results list,
 * a count text, a swipe-refresh layout, two toggle buttons and a sort text.
 * CommunitySearchBindingImpl locates them and passes them in, and no variables are declared for
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CommunitySearchBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final EditText searchEditText;

  public final RecyclerView resultsRecyclerView;

  public final TextView resultCountText;

  public final SwipeRefreshLayout swipeRefresh;

  public final ToggleButton postsToggle;

  public final ToggleButton questionsToggle;

  public final TextView sortText;

  /**
   * Zero observable local fields are registered, so this class only stores views. The two
   * ToggleButton parameters share a type, so their order must match what the subclass passes.
   */
  public CommunitySearchBinding(Object _bindingComponent, View _root,
      ImageView closeButton, EditText searchEditText, RecyclerView resultsRecyclerView,
      TextView resultCountText, SwipeRefreshLayout swipeRefresh, ToggleButton postsToggle,
      ToggleButton questionsToggle, TextView sortText) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.searchEditText = searchEditText;
    this.resultsRecyclerView = resultsRecyclerView;
    this.resultCountText = resultCountText;
    this.swipeRefresh = swipeRefresh;
    this.postsToggle = postsToggle;
    this.questionsToggle = questionsToggle;
    this.sortText = sortText;
  }
}
