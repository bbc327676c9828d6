/*
 * Abstract binding for a card with a container, root layout, image and more button, plus two
 * string variables. Subclasses implement the three setters and decide how the stored strings reach
 * the views; there is no subtitle field here, so setSubtitleText has nothing to store in this
 * class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileCompleteBindingBase extends ViewDataBinding {

	/**
	 * Public and mutable; the concrete subclass's setters assign it and its rebind reads it.
	 */
	public String descriptionText;
	public String summaryText;
	public final LinearLayout container;
	public final ConstraintLayout rootLayout;
	public final ImageView imageView;
	public final ImageButton moreButton;

	public ProfileCompleteBindingBase(Object bindingComponent, View root, LinearLayout container, ConstraintLayout rootLayout, ImageView imageView, ImageButton moreButton) {
		// Zero observed local fields; the four views are stored as passed.
		super(bindingComponent, root, 0);
		this.container = container;
		this.rootLayout = rootLayout;
		this.imageView = imageView;
		this.moreButton = moreButton;
	}

	public abstract void setSummaryText(String summaryText);

	public abstract void setSubtitleText(String subtitleText);

	public abstract void setDescriptionText(String descriptionText);
}
