/*
 * Binds the upsell card layout without binding any data. The constructor maps six IDs into slots 1
 * to 6 and casts each one, but keeps none as fields, so callers must look those views up in the
 * tree themselves. Invalidation sets a single flag, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class UpsellCardBinding extends EmptyBinding  {

    /**
     * Sends six IDs to slots 1 to 6; slot 0 is not listed and is cast to the root ConstraintLayout
     * below.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(app.ongo.client.android.R.id.upsellCardContainer, 1);
        sViewIdMap.put(app.ongo.client.android.R.id.upsellCardBackground, 2);
        sViewIdMap.put(app.ongo.client.android.R.id.upsellCardTitle, 3);
        sViewIdMap.put(app.ongo.client.android.R.id.upsellCardSubtitle, 4);
        sViewIdMap.put(app.ongo.client.android.R.id.upsellCardCloseButton, 5);
        sViewIdMap.put(app.ongo.client.android.R.id.upsellCardCtaButton, 6);
    }


    public UpsellCardBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdMap));
    }

    private UpsellCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the component and root go to the superclass; none of the mapped views are passed
        // on.
        super(bindingComponent, root
        );
        // These six views are cast into locals that go out of scope at the end of the constructor,
        // so a view of the wrong type in the layout causes a ClassCastException during
        // construction.
        ImageView mboundView2 = (ImageView) bindings[2];
        ImageButton mboundView5 = (ImageButton) bindings[5];
        ConstraintLayout mboundView1 = (ConstraintLayout) bindings[1];
        Button mboundView6 = (Button) bindings[6];
        TextView mboundView4 = (TextView) bindings[4];
        TextView mboundView3 = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(app.ongo.client.android.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with the single invalidate bit, so hasPendingBindings() reports
        // pending work.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false after this pass; there
            // is nothing else to write.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    // dirty flags: 0x1 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
