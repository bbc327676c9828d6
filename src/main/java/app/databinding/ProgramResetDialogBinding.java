/*
 * Binds the program-reset dialog. The public constructor maps six slots through viewIdMap, and the
 * private constructor passes the close icon, two buttons and two text views to the superclass by
 * index. dirtyFlags carries only bit 1, which invalidateAll() sets and executeBindings() clears;
 * no view is written during a pass. There are no bindable variables, so setVariable() returns
 * false for any id and onFieldChange() never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class ProgramResetDialogBinding extends PinReplacementContentBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.programResetDialogClose, 1);
        viewIdMap.put(R.id.programResetDialogTitle, 2);
        viewIdMap.put(R.id.programResetDialogSubtitle, 3);
        viewIdMap.put(R.id.programResetDialogPrimaryButton, 4);
        viewIdMap.put(R.id.programResetDialogSecondaryButton, 5);
    }

    public ProgramResetDialogBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, viewIdMap));
    }

    private ProgramResetDialogBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The argument order differs from slot order: close icon (1), primary button (4),
        // secondary button (5), subtitle (3), title (2).
        super(_bindingComponent, _root, (ImageView) _bindings[1], (MaterialButton) _bindings[4],
                (AppCompatButton) _bindings[5], (TextView) _bindings[3], (TextView) _bindings[2]);
        // -1 marks everything dirty until invalidateAll() at the end of the constructor replaces
        // it with 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) _bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets it be retrieved from the
        // view.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
