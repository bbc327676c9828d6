/*
 * Binds the session complete screen: the base class's title and three stat texts declared here,
 * all written by the binding, plus a frame, a stats container and a done button found by id. Bits
 * 0x1, 0x2, 0x4 and 0x8 select the title, secondary, tertiary and primary text, and 0x10, the only
 * bit this class sets, selects all four. executeBindings takes and clears the bits under the lock
 * and writes each text whose bit or 0x10 is set. Every write passes a null String, so no model
 * value is read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SessionCompleteBinding extends SessionCompleteBindingBase  {

    /**
     * Only the frame, stats container and done button are listed, at slots 5 to 7; the title and
     * stat texts at slots 1 to 4 have their tags cleared in the constructor instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.frameLayout, 5);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.sessionCompleteStatsContainer, 6);
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.sessionCompleteDoneButton, 7);
    }
    /**
     * The stat texts are declared in this class because the base class holds only the title.
     */
    @NonNull
    public final android.widget.TextView primaryStatText;
    @NonNull
    public final android.widget.TextView secondaryStatText;
    @NonNull
    public final android.widget.TextView tertiaryStatText;

    public SessionCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, four written texts and three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SessionCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1, the title, goes to the base class.
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        FrameLayout frameLayout = (FrameLayout) bindings[5];
        Button doneButton = (Button) bindings[7];
        LinearLayout statsContainer = (LinearLayout) bindings[6];
        ((ScrollView) bindings[0]).setTag(null);
        // Each stat field is assigned before its tag is cleared, and all of them before
        // invalidateAll, because the rebind writes to them.
        this.primaryStatText = (android.widget.TextView) bindings[2];
        this.primaryStatText.setTag(null);
        this.secondaryStatText = (android.widget.TextView) bindings[3];
        this.secondaryStatText.setTag(null);
        this.tertiaryStatText = (android.widget.TextView) bindings[4];
        this.tertiaryStatText.setTag(null);
        this.title.setTag(null);
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Called last, so the rebind it requests finds every text field set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 matches none of the single-text bits but lies inside every mask in
                // executeBindings, so all four texts are rewritten.
                mDirtyFlags = 0x10L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x10 give 0x10 & 0x18 = 0x10, which is nonzero; flags 0x2 alone give 0,
        // so the primary text is skipped and only the secondary text is written.
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.primaryStatText, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextBindingAdapter.setText(this.secondaryStatText, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextBindingAdapter.setText(this.tertiaryStatText, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextBindingAdapter.setText(this.title, (java.lang.String) null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
