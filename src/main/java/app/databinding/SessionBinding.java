/*
 * Binds a session screen that has no bound expressions. The constructor maps 10 view slots and
 * hands slots 1 to 9 to OnboardingPagerBinding, and executeBindings only clears the dirty flags,
 * writing nothing to any view. invalidateAll sets bit 0x1 and schedules a pass, so
 * hasPendingBindings is true only between that call and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.ongo.client.android.R;

public final class SessionBinding extends OnboardingPagerBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(app.ongo.client.android.R.id.sessionViewPager, 1);
        sViewIds.put(app.ongo.client.android.R.id.sessionColorIndicator, 2);
        sViewIds.put(app.ongo.client.android.R.id.sessionSetOverlay, 3);
        sViewIds.put(app.ongo.client.android.R.id.sessionSetTextView, 4);
        sViewIds.put(app.ongo.client.android.R.id.sessionSetRoundsTextView, 5);
        sViewIds.put(app.ongo.client.android.R.id.sessionSetInfoButton, 6);
        sViewIds.put(app.ongo.client.android.R.id.sessionStatusProgressBar, 7);
        sViewIds.put(app.ongo.client.android.R.id.sessionStatusLabel, 8);
        sViewIds.put(app.ongo.client.android.R.id.sessionStatusReload, 9);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the flags with 0x1.
     */
    public long mDirtyFlags = -1L;

    public SessionBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest slot, 9, in sViewIds; slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SessionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order, so the slot
        // indices must be kept in step with its parameters.
        super(bindingComponent, root
, (ProgressBar) bindings[2], (ImageButton) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8], (ProgressBar) bindings[7], (TextView) bindings[9], (ViewPager2) bindings[1]

    );
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // Lets the binding be found from its root view. invalidateAll follows so the first pass
        // comes only after setup.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; every id returns false.
        return false;
    }
}
