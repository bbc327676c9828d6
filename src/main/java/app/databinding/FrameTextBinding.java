/*
 * Holds final references to two text views, two image views and a frame layout, stored once by the
 * constructor. A subclass locates the views; this class declares no bindable variables and
 * observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
  public final TextView labelText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final FrameLayout iconFrame;

  public final TextView valueText;

  public FrameTextBinding(Object _bindingComponent, View _root,
      TextView labelText, ImageView leftIcon, ImageView rightIcon, FrameLayout iconFrame,
      TextView valueText) {
    // The 0 is the observable local field count, so no change listeners are set up here.
    super(_bindingComponent, _root, 0);
    this.labelText = labelText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.iconFrame = iconFrame;
    this.valueText = valueText;
  }
}
