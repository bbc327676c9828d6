/*
 * Binds the subscription settings screen to ListScreenBinding. mapBindings fills ten slots: the
 * SwipeRefreshLayout at 0, then title, details container, plan period, next payment, cost, action
 * button, call to action, disclaimer and contact text at 1 to 9. The private constructor passes
 * nine of them upward, clears refreshLayout's tag and registers itself on the root. invalidateAll
 * then marks the binding dirty and asks for a rebind, which only clears the flags because the
 * layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;

public final class SettingsSubscriptionBinding extends ListScreenBinding  {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.settingsSubscriptionTitle, 1);
        viewIndexes.put(R.id.settingsSubscriptionDetailsContainer, 2);
        viewIndexes.put(R.id.settingsSubscriptionPlanPeriod, 3);
        viewIndexes.put(R.id.settingsSubscriptionNextPayment, 4);
        viewIndexes.put(R.id.settingsSubscriptionCost, 5);
        viewIndexes.put(R.id.settingsSubscriptionActionButton, 6);
        viewIndexes.put(R.id.settingsSubscriptionCTA, 7);
        viewIndexes.put(R.id.settingsSubscriptionDisclaimer, 8);
        viewIndexes.put(R.id.settingsSubscriptionContactUs, 9);
    }

    /**
     * All bits set until invalidateAll() in the constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public SettingsSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
// 10 numViews
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }

    // Receives the views collected by mapBindings, indexed as in viewIndexes.
    private SettingsSubscriptionBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: action button (6), CTA (7), contact (9), details container (2),
        // disclaimer (8), next payment (4), plan period (3), the layout at 0, and title (1). The
        // cost view at 5 is not passed.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[6], (MaterialButton) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.appcompat.widget.LinearLayoutCompat) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3], (SwipeRefreshLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );

        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigning exactly 0x1 instead of OR-ing is enough, because 0x1 is the only flag this
        // binding uses.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to views; clearing the flags is what makes hasPendingBindings report
     * false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }
}
