/*
 * Binds the delete-account layout, which has no variables. The static table gives each of three
 * views a slot, the public constructor has mapBindings fill a four-slot array from the root, and
 * the private constructor passes the typed views to the base class before tagging the root and
 * calling invalidateAll. After that, executeBindings only resets the dirty flag, since no view
 * depends on data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ongo.client.android.R;

public final class DeleteAccountBinding extends DeleteAccountBaseBinding {
    /**
     * Slot 0 is left for the root LinearLayout, so the three ids take slots 1 to 3.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdIndexes = sparseArray;
        sparseArray.put(R.id.deleteAccountInputLayout, 1);
        viewIdIndexes.put(R.id.deleteAccountContactEmailField, 2);
        viewIdIndexes.put(R.id.deleteAccountButton, 3);
    }

    public DeleteAccountBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdIndexes));
    }

    private DeleteAccountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 is the button,
        // slot 2 the email field and slot 1 the input layout; a mismatch would fail a cast or
        // store the wrong view.
        super(bindingComponent, view, (AppCompatButton) bindings[3], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
        // All bits stay set until invalidateAll, called just below, replaces them with 1.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding, so it can be fetched back
        // from the view with getTag.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction until executeBindings runs, because invalidateAll sets the flag
        // and only executeBindings clears it.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
