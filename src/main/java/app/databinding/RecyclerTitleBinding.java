/*
 * Base binding holding a title text view and a RecyclerView list, with no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {

  public final RecyclerView listView;

  public final TextView titleView;

  /**
   * Takes the root first and the binding component last, unlike the other bases here, so callers
   * must pass arguments in this order.
   */
  public RecyclerTitleBinding(View root, TextView titleView, RecyclerView listView,
      Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.listView = listView;
    this.titleView = titleView;
  }
}
