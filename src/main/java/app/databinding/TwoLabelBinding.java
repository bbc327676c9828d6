/*
 * Holds final references to two AppCompat text views, stored once by the constructor, with no
 * observable fields and no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBinding extends ViewDataBinding {
  public final AppCompatTextView primaryLabel;

  public final AppCompatTextView secondaryLabel;

  public TwoLabelBinding(Object _bindingComponent, View _root,
      AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel) {
    // The 0 tells ViewDataBinding there are no local fields to observe.
    super(_bindingComponent, _root, 0);
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }
}
