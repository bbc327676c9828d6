/*
 * Abstract binding holding a ConstraintLayout root and two TextViews, which a concrete subclass
 * supplies once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

	public final ConstraintLayout rootLayout;
	public final TextView titleText;
	public final TextView subtitleText;

	/**
	 * Zero observed local fields; the three views are stored unchanged.
	 */
	public CardTextBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
		super(bindingComponent, root, 0);
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
