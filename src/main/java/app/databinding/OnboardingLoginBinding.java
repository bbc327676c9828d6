/*
 * Holds final references to a login layout's views: a Material button, two custom OGInput fields,
 * a progress bar, an image and three text views. OnboardingLoginBindingImpl finds these in the
 * inflated hierarchy and passes them in; no variables are declared for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public abstract class OnboardingLoginBinding extends ViewDataBinding {
  public final MaterialButton ctaButton;

  public final AppCompatTextView registerButton;

  public final OGInput emailField;

  public final TextView forgotPasswordButton;

  public final OGInput passwordField;

  public final ImageView poweredByImage;

  public final ProgressBar loginProgressBar;

  public final AppCompatTextView disclaimerText;

  public OnboardingLoginBinding(Object _bindingComponent, View _root,
      MaterialButton ctaButton, AppCompatTextView registerButton, OGInput emailField,
      TextView forgotPasswordButton, OGInput passwordField, ImageView poweredByImage,
      ProgressBar loginProgressBar, AppCompatTextView disclaimerText) {
    // The 0 given to ViewDataBinding means no local fields are observed.
    super(_bindingComponent, _root, 0);
    this.ctaButton = ctaButton;
    this.registerButton = registerButton;
    // Two OGInput parameters come in a row apart only by forgotPasswordButton, so the subclass
    // must keep slot 4 for email and slot 5 for password.
    this.emailField = emailField;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordField = passwordField;
    this.poweredByImage = poweredByImage;
    this.loginProgressBar = loginProgressBar;
    this.disclaimerText = disclaimerText;
  }
}
