/*
 * Holds direct references to the five views of the account-setup goal screen: the header and
 * subheader texts, the next button, a progress indicator and the goal RecyclerView. Screen code
 * can use them without looking views up, and a concrete binding supplies them through the
 * constructor after casting its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

public abstract class AccountSetupGoalBase extends ViewDataBinding {

  public final TextView headerText;
  public final MaterialButton nextButton;
  public final AccountSetupProgressIndicator progressIndicator;
  public final RecyclerView goalRecyclerView;
  public final TextView subheaderText;

  public AccountSetupGoalBase(Object _bindingComponent, View _root, TextView headerText,
      MaterialButton nextButton, AccountSetupProgressIndicator progressIndicator,
      RecyclerView goalRecyclerView, TextView subheaderText) {
    // The 0 is the count of observable local fields, so this binding sets up no field listeners.
    super(_bindingComponent, _root, 0);
    this.headerText = headerText;
    this.nextButton = nextButton;
    this.progressIndicator = progressIndicator;
    this.goalRecyclerView = goalRecyclerView;
    this.subheaderText = subheaderText;
  }
}
