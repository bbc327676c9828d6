/*
 * Base binding holding a title and a detail text view, with an abstract title setter and a public
 * subtitle field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLineTextBinding extends ViewDataBinding {
  public String subtitle;

  public final TextView titleView;

  public final TextView detailView;

  public TwoLineTextBinding(Object bindingComponent, View root,
      TextView titleView, TextView detailView) {
    // Registers zero observed local fields.
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.detailView = detailView;
  }

  public abstract void setTitle(String Title);
}
