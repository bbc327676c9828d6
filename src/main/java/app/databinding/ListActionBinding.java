/*
 * Abstract binding that exposes an action button, an item list and a text view, plus one bindable
 * variable for the button label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListActionBinding extends ViewDataBinding {

  public final AppCompatButton actionButton;
  public final RecyclerView itemList;
  public final TextView emptyText;

  /**
   * Protected so that the subclass's setActionLabel can store the value that getActionLabel
   * returns.
   */
  protected String actionLabel;

  public ListActionBinding(Object _bindingComponent, View _root, AppCompatButton actionButton, RecyclerView itemList, TextView emptyText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  public abstract void setActionLabel(String actionLabel);
  public String getActionLabel() { return actionLabel; }

}
