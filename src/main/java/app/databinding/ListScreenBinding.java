/*
 * Holds final references to the views of a list layout: an AppCompat button, a Material button,
 * four AppCompat text views plus a footer text, a LinearLayoutCompat and a swipe-refresh layout.
 * The constructor stores each argument once; a subclass finds the views, and nothing is observed
 * or bound as a variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final AppCompatButton primaryButton;

  public final MaterialButton secondaryButton;

  public final AppCompatTextView titleText;

  public final LinearLayoutCompat actionsContainer;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatTextView footerText;

  public ListScreenBinding(Object _bindingComponent, View _root,
      AppCompatButton primaryButton, MaterialButton secondaryButton, AppCompatTextView titleText,
      LinearLayoutCompat actionsContainer, AppCompatTextView firstText,
      AppCompatTextView secondText, AppCompatTextView thirdText, SwipeRefreshLayout refreshLayout,
      AppCompatTextView footerText) {
    // Zero local fields are registered with ViewDataBinding, so this layout reacts to no
    // observable changes.
    super(_bindingComponent, _root, 0);
    // The five AppCompatTextView parameters share one type, so a caller passing them out of order
    // would compile and assign the wrong views.
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.actionsContainer = actionsContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.refreshLayout = refreshLayout;
    this.footerText = footerText;
  }
}
