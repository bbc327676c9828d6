/*
 * Binds a payment plan item rooted at a FrameLayout: ten child views are looked up by id, and the
 * six text views among them go to AudioRunnerInfoBinding. Nothing is bound from variables.
 * setVariable rejects every id, and executeBindings just clears the dirty flag set on construction
 * or by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class PaymentPlanItemBinding extends AudioRunnerInfoBinding {

	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.itemPaymentPlanContainer, 1);
		viewIndexes.put(R.id.itemPaymentPlanTitle, 2);
		viewIndexes.put(R.id.itemPaymentPlanPriceContainer, 3);
		viewIndexes.put(R.id.itemPaymentPlanPriceCurrency, 4);
		viewIndexes.put(R.id.itemPaymentPlanPriceCost, 5);
		viewIndexes.put(R.id.itemPaymentPlanDetailsContainer, 6);
		viewIndexes.put(R.id.planDetail1, 7);
		viewIndexes.put(R.id.planDetail2, 8);
		viewIndexes.put(R.id.planDetail3, 9);
		viewIndexes.put(R.id.itemPaymentPlanSavings, 10);
	}

	public long dirtyFlags = -1L;

	public PaymentPlanItemBinding(DataBindingComponent bindingComponent, View rootView) {
		// Eleven slots: the root takes 0 and the ten mapped ids take 1 to 10.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, null, viewIndexes));
	}

	private PaymentPlanItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// Passed in superclass order: price cost (5), savings (10), title (2), then the three plan
		// details (7, 8, 9); the containers and the currency text at 1, 3, 4 and 6 are not kept.
		super(bindingComponent, rootView, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[10],
				(AppCompatTextView) bindings[2], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8],
				(AppCompatTextView) bindings[9]);

		((FrameLayout) bindings[0]).setTag(null);
		rootView.setTag(R.id.dataBinding, this);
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
		// Returning false tells the caller that the variable id is not part of this layout.
		return false;
	}
}
