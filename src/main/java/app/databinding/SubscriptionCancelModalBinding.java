/*
 * Connects a subscription cancel modal layout to PlayerControlsBinding, which receives only the
 * back and close buttons. mapBindings fills six slots from the id map. The constructor passes
 * slots 2 and 4 up, casts the header, title and navigation container locally, clears the root's
 * tag, tags the root with this binding and marks it dirty. No variables are declared, so binding
 * does nothing beyond resetting the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ongo.client.android.R;

public final class SubscriptionCancelModalBinding extends PlayerControlsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionCancelModalHeader, 1);
        sViewsWithIds.put(R.id.subscriptionCancelBackModalButton, 2);
        sViewsWithIds.put(R.id.sessionInfoCardTitle, 3);
        sViewsWithIds.put(R.id.subscriptionCancelCloseModalButton, 4);
        sViewsWithIds.put(R.id.subscriptionCancelModalNavContainer, 5);
    }

    public SubscriptionCancelModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six entries cover slot 0, the root LinearLayout, plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SubscriptionCancelModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            );
        // The remaining bound views are only type-checked, not kept.
        TextView title = (TextView) bindings[3];
        FrameLayout header = (FrameLayout) bindings[1];
        FragmentContainerView navContainer = (FragmentContainerView) bindings[5];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find it again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any call replaces all flags with 0x1, so hasPendingBindings returns true until
                // the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
