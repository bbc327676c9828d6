/*
 * Keeps references to a ConstraintLayout and a TextView so code can reach both directly. The
 * constructor stores whatever views the concrete binding passes and declares no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBase extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final TextView textView;

  public ConstraintTextBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
}
