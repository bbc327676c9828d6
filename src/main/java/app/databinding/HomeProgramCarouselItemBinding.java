/*
 * Binds a carousel item view rooted at a ConstraintLayout, passing its title text and three
 * images, all found by id, to HomeCarouselBinding. With no variables to bind, the dirty flag is
 * set only on construction or by invalidateAll, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class HomeProgramCarouselItemBinding extends HomeCarouselBinding {

	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.homeProgramCarouselSessionTitle, 1);
		viewIndexes.put(R.id.homeProgramCarouselSessionImage, 2);
		viewIndexes.put(R.id.homeProgramCarouselSessionPlayIcon, 3);
		viewIndexes.put(R.id.homeProgramCarouselCompletedIcon, 4);
	}

	public long dirtyFlags = -1L;

	public HomeProgramCarouselItemBinding(DataBindingComponent bindingComponent, View rootView) {
		// Five slots: the root at 0 and the four mapped ids at 1 to 4.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, viewIndexes));
	}

	private HomeProgramCarouselItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order: completed icon (4),
		// session image (2), play icon (3), then title (1).
		super(bindingComponent, rootView, (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[3],
				(TextView) bindings[1]);

		((ConstraintLayout) bindings[0]).setTag(null);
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
			// dirtyFlags starts at -1 and becomes 1 in the constructor; any nonzero value counts
			// as pending until executeBindings runs.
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
