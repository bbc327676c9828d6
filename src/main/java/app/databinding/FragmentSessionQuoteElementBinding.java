/*
 * An abstract binding base that holds two TextViews and the title and subtitle values; subclasses
 * implement the setters, and the getters return the stored fields as is, null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Set the variables through setTitle and setSubtitle. A direct field write does not mark the views
 * for rebinding.
 */
public abstract class FragmentSessionQuoteElementBinding extends ViewDataBinding {
  public final TextView subtitleView;

  public final TextView titleView;

  protected String title;

  protected String subtitle;

  public FragmentSessionQuoteElementBinding(Object _bindingComponent, View _root,
      TextView subtitleView, TextView titleView) {
    // 0 observable local fields: the variables are plain strings, not observables.
    super(_bindingComponent, _root, 0);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setTitle(String title);
  public String getTitle() { return title; }

  public abstract void setSubtitle(String subtitle);
  public String getSubtitle() { return subtitle; }
}
