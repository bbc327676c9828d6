/*
 * Binds the save-password form view, rooted at a FrameLayout, by looking up eight child views by
 * id and passing seven of them to InputFormBinding. These are the avatar, the username text, the
 * email, password and confirm fields, the save button and the progress indicator. The layout has
 * no variables, so its only state is the dirty flag that construction and invalidateAll set and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.ongo.client.android.R;

public final class SavePasswordBinding extends InputFormBinding {

	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.savePasswordProgressIndicator, 1);
		viewIndexes.put(R.id.avatarImageView, 2);
		viewIndexes.put(R.id.createPasswordUsernameText, 3);
		viewIndexes.put(R.id.outlinedTextField, 4);
		viewIndexes.put(R.id.createPasswordEmailEditText, 5);
		viewIndexes.put(R.id.createPasswordEditText, 6);
		viewIndexes.put(R.id.createPasswordConfirmEditText, 7);
		viewIndexes.put(R.id.savePasswordButton, 8);
	}

	public long dirtyFlags = -1L;

	public SavePasswordBinding(DataBindingComponent bindingComponent, View rootView) {
		// Nine slots: the root at 0 plus the eight mapped ids at 1 to 8.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, null, viewIndexes));
	}

	private SavePasswordBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		// Order follows the InputFormBinding constructor; the outlined text field at slot 4 is
		// mapped but not passed, so no field refers to it.
		super(bindingComponent, rootView, (ImageView) bindings[2], (TextInputEditText) bindings[7],
				(TextInputEditText) bindings[6], (TextInputEditText) bindings[5], (TextView) bindings[3],
				(AppCompatButton) bindings[8], (ProgressBar) bindings[1]);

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
		// No observable fields are tracked, so a field change never triggers a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
