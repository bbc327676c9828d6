/*
 * Concrete binding for a description section with a title, a content text and a toggle icon, built
 * on CardHeaderBase. The public constructor maps the view tree into four slots and the private one
 * passes slots 3, 2 and 1 to the base class. No variables are bound, so rebinding only clears the
 * pending flag that invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class SessionPreviewDescriptionBinding extends CardHeaderBase {
    /**
     * Slots 1 to 3 come from view ids; slot 0 is the LinearLayout root, whose tag the constructor
     * clears.
     */
    public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEWS_BY_ID.put(R.id.sessionPreviewDescriptionTitle, 1);
        VIEWS_BY_ID.put(R.id.sessionPreviewDescriptionContent, 2);
        VIEWS_BY_ID.put(R.id.sessionPreviewDescriptionToggleIcon, 3);
    }

	public SessionPreviewDescriptionBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEWS_BY_ID));
	}

	private SessionPreviewDescriptionBinding(DataBindingComponent component, View view, Object[] objArgs) {
		// CardHeaderBase takes the view first and the binding component last, the opposite order
		// to mapBindings.
		super(view, (ImageView) objArgs[3], (TextView) objArgs[2], (TextView) objArgs[1], component);
		((LinearLayout) objArgs[0]).setTag(null);
		// Registers this binding on the root view so the view can be mapped back to it.
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

    @Override
	public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only marks the binding clean so hasPendingBindings
            // returns false.
            mDirtyFlags = 0L;
        }

    }

    @Override
	public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
	public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
	public final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
        return false;
    }

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
