/*
 * Holds a card header's icon, title and subtitle views for direct access. Unlike the other bases
 * here, its constructor takes the root first and the binding component last, and it registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardHeaderBase extends ViewDataBinding {

  public final ImageView iconView;
  public final TextView subtitleView;
  public final TextView titleView;

  public CardHeaderBase(View _root, ImageView iconView, TextView subtitleView,
      TextView titleView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
