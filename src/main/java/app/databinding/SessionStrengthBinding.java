/*
 * Binds a strength exercise view rooted at a ConstraintLayout. It looks up twenty-one child views
 * by id (player, image, progress bar, the reps, RPE and weight inputs, the unit switch, and the
 * cancel, done and log controls) and passes twenty of them to SessionDetailBinding. Nothing is
 * bound from variables. setVariable rejects every id, and executeBindings only clears the dirty
 * flag that the constructor and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.ongo.client.android.R;

public final class SessionStrengthBinding extends SessionDetailBinding {

	public static final SparseIntArray viewIndexes;

	static {
		// Slot numbers 1 to 21 are the indices the constructor reads; slot 0 is the root, which
		// has no id entry.
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.sessionStrengthElementPlayer, 1);
		viewIndexes.put(R.id.sessionStrengthElementImage, 2);
		viewIndexes.put(R.id.sessionStrengthProgressBar, 3);
		viewIndexes.put(R.id.sessionStrengthElementOverlay, 4);
		viewIndexes.put(R.id.sessionStrengthElementInfoContainer, 5);
		viewIndexes.put(R.id.sessionStrengthElementActivityTitle, 6);
		viewIndexes.put(R.id.sessionStrengthElementRepsContainer, 7);
		viewIndexes.put(R.id.sessionStrengthRepsEditText, 8);
		viewIndexes.put(R.id.sessionStrengthElementRpeContainer, 9);
		viewIndexes.put(R.id.sessionStrengthRpeEditText, 10);
		viewIndexes.put(R.id.sessionStrengthElementWeightContainer, 11);
		viewIndexes.put(R.id.sessionStrengthWeightEditText, 12);
		viewIndexes.put(R.id.sessionStrengthElementWeightUnit, 13);
		viewIndexes.put(R.id.sessionStrengthElementButtonSwitcher, 14);
		viewIndexes.put(R.id.sessionStrengthSelectorCancel, 15);
		viewIndexes.put(R.id.sessionStrengthSelectorWeightContainer, 16);
		viewIndexes.put(R.id.sessionStrengthSelectorKg, 17);
		viewIndexes.put(R.id.sessionStrengthSelectorWeightSwitch, 18);
		viewIndexes.put(R.id.sessionStrengthSelectorLbs, 19);
		viewIndexes.put(R.id.sessionStrengthSelectorDone, 20);
		viewIndexes.put(R.id.sessionStrengthElementLogButton, 21);
	}

	public long dirtyFlags = -1L;

	public SessionStrengthBinding(DataBindingComponent bindingComponent, View rootView) {
		// Twenty-two slots: the root at 0 and the twenty-one mapped ids.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 22, null, viewIndexes));
	}

	private SessionStrengthBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// Arguments follow SessionDetailBinding's parameter order, so the slot numbers jump
		// around; the info container at slot 5 is the one mapped view not passed on. Swapping two
		// arguments of the same type, such as the EditTexts at 8, 10 and 12, would still compile
		// but would bind the wrong view.
		super(bindingComponent, rootView, (TextView) bindings[6], (ViewSwitcher) bindings[14],
				(ImageView) bindings[2], (LinearLayout) bindings[21], (View) bindings[4],
				(StyledPlayerView) bindings[1], (LinearLayout) bindings[7], (LinearLayout) bindings[9],
				(LinearLayout) bindings[11], (TextView) bindings[13], (ProgressBar) bindings[3],
				(EditText) bindings[8], (EditText) bindings[10], (AppCompatButton) bindings[15],
				(AppCompatButton) bindings[20], (TextView) bindings[17], (TextView) bindings[19],
				(LinearLayout) bindings[16], (SwitchCompat) bindings[18], (EditText) bindings[12]);

		((ConstraintLayout) bindings[0]).setTag(null);
		rootView.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// No view depends on a variable, so a rebind only marks the binding clean.
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0L) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding as pending; 1 is the only value this method
			// sets.
			dirtyFlags = 1L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
