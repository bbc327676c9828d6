/*
 * Holds final references to an ExpandableTextView and two plain text views, handed in by a
 * subclass and stored once, with no observable fields and no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import at.blogc.android.views.ExpandableTextView;

public abstract class ExpandableTextBinding extends ViewDataBinding {
  public final ExpandableTextView descriptionText;

  public final TextView headerText;

  public final TextView footerText;

  public ExpandableTextBinding(Object _bindingComponent, View _root,
      ExpandableTextView descriptionText, TextView headerText, TextView footerText) {
    // The 0 tells ViewDataBinding that no local fields are observed.
    super(_bindingComponent, _root, 0);
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.footerText = footerText;
  }
}
