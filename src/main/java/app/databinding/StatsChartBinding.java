/*
 * Abstract binding for a chart section: it holds a LineChart, a ViewSwitcher, a
 * FragmentContainerView, a button, a progress bar and seven text views, plus seven string
 * variables and one Boolean. Subclasses implement one setter per variable, while the public fields
 * give direct access to the stored values and views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public abstract class StatsChartBinding extends ViewDataBinding {

	/**
	 * The variable fields are public and non-final, so writing them directly bypasses the setters.
	 */
	public String value;
	public String title;
	public String subtitle;
	public String footer;
	public String note;
	public String label;
	public String unit;
	/**
	 * A boxed Boolean, so it can be null as well as true or false.
	 */
	public Boolean visible;
	public final TextView titleText;
	public final MaterialButton buttonText;
	public final LineChart lineChart;
	public final TextView unitText;
	public final ViewSwitcher progressSwitcher;
	public final FragmentContainerView fragmentContainer;
	public final TextView labelText;
	public final TextView captionText;
	public final ProgressBar progressBar;
	public final TextView footerText;
	public final TextView noteText;
	public final TextView subtitleText;

	public StatsChartBinding(Object bindingComponent, View root, TextView titleText, MaterialButton buttonText, LineChart lineChart, TextView unitText, ViewSwitcher progressSwitcher, FragmentContainerView fragmentContainer, TextView labelText, TextView captionText, ProgressBar progressBar, TextView footerText, TextView noteText, TextView subtitleText) {
		// Zero observed local fields; the twelve views are stored as passed and cannot be replaced
		// afterwards.
		super(bindingComponent, root, 0);
		this.titleText = titleText;
		this.buttonText = buttonText;
		this.lineChart = lineChart;
		this.unitText = unitText;
		this.progressSwitcher = progressSwitcher;
		this.fragmentContainer = fragmentContainer;
		this.labelText = labelText;
		this.captionText = captionText;
		this.progressBar = progressBar;
		this.footerText = footerText;
		this.noteText = noteText;
		this.subtitleText = subtitleText;
	}

	public abstract void setValue(String value);

	public abstract void setTitle(String title);

	public abstract void setVisible(Boolean visible);

	public abstract void setSubtitle(String subtitle);

	public abstract void setFooter(String footer);

	public abstract void setNote(String note);

	public abstract void setLabel(String label);

	public abstract void setUnit(String unit);
}
