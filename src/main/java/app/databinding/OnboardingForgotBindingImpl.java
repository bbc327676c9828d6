/*
 * Binds a screen whose root is a scroll view holding two text views, an input, a space, a button
 * and an image, with no bound values. The constructor maps seven slots and passes them to the
 * superclass. It then leaves bit 0x1 pending, which executeBindings() only clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public final class OnboardingForgotBindingImpl extends FormBinding {
    /**
     * Slots 1 to 6 are found by id and slot 0 is the root ScrollView. The size 7 passed to
     * mapBindings() is one past slot 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.onboardingForgotTitle, 1);
        sViewsWithIds.put(R.id.onboardingForgotSubtitle, 2);
        sViewsWithIds.put(R.id.onboardingForgotEmailField, 3);
        sViewsWithIds.put(R.id.onboardingSpaceView, 4);
        sViewsWithIds.put(R.id.onboardingForgotCTAButton, 5);
        sViewsWithIds.put(R.id.onboardingForgotPoweredByOngo, 6);
    }

    public OnboardingForgotBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    // The mapped views are needed before the superclass is constructed
    private OnboardingForgotBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order. Here that is
        // button 5, input 3, image 6, scroll view 0, texts 2 and 1, then space 4. Reordering the
        // casts without matching that order fails with a ClassCastException or mixes up views.
        super(component, root, (MaterialButton) bindings[5], (OGInput) bindings[3], (ImageView) bindings[6],
                (ScrollView) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (Space) bindings[4]);
        scrollView.setTag(null);

        // Tagged only after the superclass holds every view, so a lookup from the root finds a
        // complete binding.
        root.setTag(R.id.dataBinding, this);
        // Sets 0x1, so hasPendingBindings() reports true until the first executeBindings().
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object identifier, int dataBinderField) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }
}
