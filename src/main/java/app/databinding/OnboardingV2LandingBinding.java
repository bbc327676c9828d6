/*
 * Binds the onboarding landing view, rooted at a ConstraintLayout, by looking up nine child views
 * by id and handing five of them to PlanChoiceBinding: the header, the email, password and
 * other-options buttons, and the disclaimer. No variables are bound, so executeBindings only
 * clears the single dirty flag that construction and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ongo.client.android.R;

public final class OnboardingV2LandingBinding extends PlanChoiceBinding {

	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.onboardingV2LandingBg, 1);
		viewIndexes.put(R.id.onboardingV2LandingLogo, 2);
		viewIndexes.put(R.id.onboardingV2LandingHeader, 3);
		viewIndexes.put(R.id.onboardingV2LandingEmail, 4);
		viewIndexes.put(R.id.onboardingV2LandingSeparator, 5);
		viewIndexes.put(R.id.onboardingV2LandingPassword, 6);
		viewIndexes.put(R.id.onboardingV2LandingOtherOptions, 7);
		viewIndexes.put(R.id.onboardingV2LandingDisclaimer, 8);
		viewIndexes.put(R.id.onboardingV2LandingPoweredByOngo, 9);
	}

	public long dirtyFlags = -1L;

	public OnboardingV2LandingBinding(DataBindingComponent bindingComponent, View rootView) {
		// Ten slots: the root at 0 and the nine ids of viewIndexes at 1 to 9.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 10, null, viewIndexes));
	}

	private OnboardingV2LandingBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// Slots 1, 2, 5 and 9 (background, logo, separator, powered-by text) are looked up but not
		// passed on, so no field holds them.
		super(bindingComponent, rootView, (AppCompatTextView) bindings[8], (MaterialButton) bindings[4],
				(AppCompatTextView) bindings[3], (MaterialButton) bindings[7], (MaterialButton) bindings[6]);

		((ConstraintLayout) bindings[0]).setTag(null);
		rootView.setTag(R.id.dataBinding, this);
		// Sets the dirty flag and requests a rebind, so hasPendingBindings is true until the first
		// executeBindings.
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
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
