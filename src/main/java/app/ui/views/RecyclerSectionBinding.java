/*
 * Holds four view references for a list section: the root LinearLayout, a RecyclerView and two
 * TextViews for title and subtitle, each set once by the constructor and final after.
 */
package app.ui.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSectionBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView subtitleView;

  public RecyclerSectionBinding(LinearLayout root, RecyclerView recyclerView,
      TextView titleView, TextView subtitleView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
