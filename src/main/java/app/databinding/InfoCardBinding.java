/*
 * Abstract binding that exposes seven views of a card layout: two linear containers, header, body,
 * left and right text, and a divider. It declares no bindable variables, so content is set on the
 * fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

  public final LinearLayout topContainer;
  public final TextView headerText;
  public final TextView bodyText;
  public final LinearLayout footerContainer;
  public final TextView leftText;
  public final TextView rightText;
  public final View divider;

  /**
   * Views are passed in the same order as the fields are declared.
   */
  public InfoCardBinding(Object _bindingComponent, View _root, LinearLayout topContainer, TextView headerText, TextView bodyText, LinearLayout footerContainer, TextView leftText, TextView rightText, View divider) {
    super(_bindingComponent, _root, 0);
    this.topContainer = topContainer;
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.footerContainer = footerContainer;
    this.leftText = leftText;
    this.rightText = rightText;
    this.divider = divider;
  }

}
