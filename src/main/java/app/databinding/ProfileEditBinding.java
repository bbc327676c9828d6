package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telvora.android.ui.input.OGInput;

/**
 * Abstract binding that holds three OGInput fields, an avatar image, a save text and a progress
 * bar. It binds no variables and only stores the views a subclass passes in.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {

	public final OGInput avatarLayout;
	public final OGInput nameInput;
	public final OGInput sellUsername;
	public final ImageView avatarImage;
	public final TextView saveButton;
	public final ProgressBar nextProgress;

	public ProfileEditBinding(Object bindingComponent, View root, OGInput avatarLayout, OGInput nameInput, OGInput sellUsername, ImageView avatarImage, TextView saveButton, ProgressBar nextProgress) {
		// Zero observed local fields; the six views are stored in the order given.
		super(bindingComponent, root, 0);
		this.avatarLayout = avatarLayout;
		this.nameInput = nameInput;
		this.sellUsername = sellUsername;
		this.avatarImage = avatarImage;
		this.saveButton = saveButton;
		this.nextProgress = nextProgress;
	}
}
