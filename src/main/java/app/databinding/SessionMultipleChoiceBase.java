package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionMultipleChoiceBase extends ViewDataBinding {

  public final RecyclerView choicesRecyclerView;
  public final TextView elementTextView;
  /**
   * Assigning this field directly marks nothing dirty. Only setElementText in the subclass queues
   * the text view for a refresh.
   */
  public String elementText;

  public SessionMultipleChoiceBase(View _root, TextView elementTextView,
      RecyclerView choicesRecyclerView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.choicesRecyclerView = choicesRecyclerView;
    this.elementTextView = elementTextView;
  }

  public abstract void setElementText(@androidx.annotation.Nullable String elementText);
}
