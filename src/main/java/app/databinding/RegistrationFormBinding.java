package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

/**
 * Abstract binding for a form with a submit button, a checkbox, four OGInput fields, an avatar
 * image and a progress bar. It has no variables or setters; a subclass passes the views once to
 * the constructor and they stay fixed in the final fields.
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {

	public final MaterialButton submitButton;
	public final AppCompatCheckBox rememberCheckBox;
	public final OGInput firstInput;
	public final OGInput secondInput;
	public final OGInput thirdInput;
	public final OGInput fourthInput;
	public final ImageView avatarImage;
	public final ProgressBar progressBar;

	public RegistrationFormBinding(Object bindingComponent, View root, MaterialButton submitButton, AppCompatCheckBox rememberCheckBox, OGInput firstInput, OGInput secondInput, OGInput thirdInput, OGInput fourthInput, ImageView avatarImage, ProgressBar progressBar) {
		// Zero observed local fields, so the base binding tracks no observable objects for this
		// form.
		super(bindingComponent, root, 0);
		this.submitButton = submitButton;
		this.rememberCheckBox = rememberCheckBox;
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.thirdInput = thirdInput;
		this.fourthInput = fourthInput;
		this.avatarImage = avatarImage;
		this.progressBar = progressBar;
	}
}
