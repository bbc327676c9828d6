/*
 * Binds a view tree rooted at a LinearLayoutCompat, handing four child views found by id to
 * ProgramListBinding and registering itself on the root view. The layout has no variables, so a
 * single dirty flag is all its state. Construction and invalidateAll set the flag and request a
 * rebind, executeBindings only clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class DordaToPackBinding extends ProgramListBinding {

	/**
	 * Maps each child id to its slot in the array that mapBindings returns; slot 0 is the root
	 * view, which has no entry here.
	 */
	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.programPackHeaderContain, 1);
		viewIndexes.put(R.id.programPackHeaderText, 2);
		viewIndexes.put(R.id.programPackHeaderImage, 3);
		viewIndexes.put(R.id.dordaToPackRecycler, 4);
	}

	public long dirtyFlags = -1L;

	public DordaToPackBinding(DataBindingComponent bindingComponent, View rootView) {
		// Asks for five slots: the root at 0 plus the four mapped ids at 1 to 4.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, viewIndexes));
	}

	private DordaToPackBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// Each cast must match the view type at that slot in the layout, or construction throws
		// ClassCastException.
		super(bindingComponent, rootView, (LinearLayoutCompat) bindings[1], (AppCompatImageView) bindings[3],
				(AppCompatTextView) bindings[2], (RecyclerView) bindings[4]);

		((LinearLayoutCompat) bindings[0]).setTag(null);
		// Stores this binding under R.id.dataBinding so it can be looked up again from the root
		// view.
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
		return false;
	}

	/**
	 * Inflates view_program_preview_pack and binds it.
	 */
	public static DordaToPackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater,
		        R.layout.view_program_preview_pack, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
