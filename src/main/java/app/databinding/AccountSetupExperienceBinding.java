/*
 * Abstract binding for the account setup experience layout. It exposes the later text, next
 * button, list and subheader as final view fields. It declares no variables or bound expressions,
 * so callers work with the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class AccountSetupExperienceBinding extends ViewDataBinding {

  public final TextView laterText;
  public final MaterialButton nextButton;
  public final RecyclerView recyclerView;
  public final TextView subheaderText;

  /**
   * Passing 0 tells ViewDataBinding that this binding observes no fields.
   */
  public AccountSetupExperienceBinding(Object _bindingComponent, View _root, TextView laterText, MaterialButton nextButton, RecyclerView recyclerView, TextView subheaderText) {
    super(_bindingComponent, _root, 0);
    this.laterText = laterText;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.subheaderText = subheaderText;
  }

}
