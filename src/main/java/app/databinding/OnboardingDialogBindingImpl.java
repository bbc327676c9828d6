/*
 * Binds a dialog layout with a close button, title, body, call-to-action and cancel button. Six
 * slots are mapped, and four views go to the parent as a text view, a material button, a button
 * and an image button, while the title and the ConstraintLayout root are cast and kept as locals.
 * Construction ends with invalidateAll, and since no variables exist, each rebind only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;

public final class OnboardingDialogBindingImpl extends ButtonBarBinding {

    /**
     * Starts at -1 (every bit set), so a pending rebind is reported even before invalidateAll
     * stores 1.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Ids map to slots 1 to 5; slot 0, the ConstraintLayout root, has no id entry.
        viewIdToIndex.put(R.id.onboardingV2NewAccountDialogClose, 1);
        viewIdToIndex.put(R.id.onboardingV2NewAccountDialogTitle, 2);
        viewIdToIndex.put(R.id.onboardingV2NewAccountDialogBody, 3);
        viewIdToIndex.put(R.id.onboardingV2NewAccountDialogCTA, 4);
        viewIdToIndex.put(R.id.onboardingV2NewAccountDialogCancel, 5);
    }

    public OnboardingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private OnboardingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is body (slot 3), CTA (4), cancel (5), close (1); the title in slot 2 is not
        // passed on.
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (MaterialButton) bindings[4],
                (AppCompatButton) bindings[5], (AppCompatImageButton) bindings[1]);
        // The title is only cast and is stored nowhere, so it is reachable only through the view
        // tree.
        AppCompatTextView title = (AppCompatTextView) bindings[2];
        ConstraintLayout root2 = (ConstraintLayout) bindings[0];
        // Clears the root layout's binding tag after mapping.
        root2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because this binding declares no variables.
        return false;
    }
}
