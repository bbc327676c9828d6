/*
 * Keeps a yes/no prompt's TextView and its yes and no buttons as final fields, plus a prompt
 * string that subclasses store through the abstract setPrompt. getPrompt returns that stored
 * string, not the view's current text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class SessionYesNoBase extends ViewDataBinding {

  public final AppCompatButton noButton;
  public final TextView promptTextView;
  public final AppCompatButton yesButton;
  protected String prompt;

  public SessionYesNoBase(Object _bindingComponent, View _root, AppCompatButton noButton,
      TextView promptTextView, AppCompatButton yesButton) {
    super(_bindingComponent, _root, 0);
    this.noButton = noButton;
    this.promptTextView = promptTextView;
    this.yesButton = yesButton;
  }

  public abstract void setPrompt(@androidx.annotation.Nullable String prompt);
  public String getPrompt() { return prompt; }
}
