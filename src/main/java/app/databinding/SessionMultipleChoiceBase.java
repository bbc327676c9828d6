/*
 * Holds the element TextView and the choices RecyclerView of a multiple-choice session element,
 * plus the element text value. Subclasses store that value through the abstract setElementText.
 * The static inflate builds the binding for the session multiple-choice layout with the default
 * binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.ongo.client.android.R;

public abstract class SessionMultipleChoiceBase extends ViewDataBinding {

  public final RecyclerView choicesRecyclerView;
  public final TextView elementTextView;
  /**
   * Backing value for the element text. Subclasses assign it in setElementText and read it when
   * binding, and getElementText returns it rather than the view's current text.
   */
  protected String elementText;

  public SessionMultipleChoiceBase(View _root, TextView elementTextView,
      RecyclerView choicesRecyclerView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.choicesRecyclerView = choicesRecyclerView;
    this.elementTextView = elementTextView;
  }

  public abstract void setElementText(@androidx.annotation.Nullable String elementText);
  public String getElementText() { return elementText; }

  /**
   * Inflates fragment_session_multiple_choice_element and binds it.
   */
  public static SessionMultipleChoiceBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The returned binding has whatever type the data binding library creates for this layout, and
    // the caller receives it typed as this base.
    return ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_session_multiple_choice_element, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
