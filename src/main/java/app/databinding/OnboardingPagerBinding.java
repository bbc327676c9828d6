/*
 * Abstract binding that holds the views of a paged screen: a ViewPager2, an indicator layout,
 * title, subtitle, skip and next texts, a close button and two separate progress bars. It binds no
 * variables and declares no setters, so the constructor only stores the views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnboardingPagerBinding extends ViewDataBinding {

	public final ProgressBar progressBar;
	public final ImageButton closeButton;
	public final LinearLayout indicatorLayout;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView skipText;
	public final ProgressBar loadingBar;
	public final TextView nextText;
	public final ViewPager2 pager;

	public OnboardingPagerBinding(Object bindingComponent, View root, ProgressBar progressBar, ImageButton closeButton, LinearLayout indicatorLayout, TextView titleText, TextView subtitleText, TextView skipText, ProgressBar loadingBar, TextView nextText, ViewPager2 pager) {
		// Zero observed local fields; all nine views are stored exactly as passed and cannot be
		// replaced afterwards.
		super(bindingComponent, root, 0);
		this.progressBar = progressBar;
		this.closeButton = closeButton;
		this.indicatorLayout = indicatorLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.skipText = skipText;
		this.loadingBar = loadingBar;
		this.nextText = nextText;
		this.pager = pager;
	}
}
