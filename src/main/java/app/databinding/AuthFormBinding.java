/*
 * Abstract binding for a form with a submit button, email and password OGInput fields, a progress
 * bar and a logo image. It binds no variables and only keeps the views a subclass passes in once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public abstract class AuthFormBinding extends ViewDataBinding {

	public final MaterialButton submitButton;
	public final OGInput emailInput;
	public final OGInput passwordInput;
	public final ProgressBar progressBar;
	public final ImageView logoImage;

	/**
	 * Passes zero to the base class as the count of observed local fields, so no observable
	 * objects are tracked, and the five views are stored as given.
	 */
	public AuthFormBinding(Object bindingComponent, View root, MaterialButton submitButton, OGInput emailInput, OGInput passwordInput, ProgressBar progressBar, ImageView logoImage) {
		super(bindingComponent, root, 0);
		this.submitButton = submitButton;
		this.emailInput = emailInput;
		this.passwordInput = passwordInput;
		this.progressBar = progressBar;
		this.logoImage = logoImage;
	}
}
