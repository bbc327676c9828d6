/*
 * Abstract binding that exposes a title and a subtitle TextView as final fields and declares no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView subtitleText;

  public TitleSubtitleBinding(Object _bindingComponent, View _root, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
