/*
 * Ties a program session card layout to its binding. The public constructor asks mapBindings for
 * five slots, using viewIdMap for slots 1 to 4, and the private constructor casts them into the
 * superclass fields. Slot 0 is the LinearLayout root; its binding tag is cleared before the
 * binding is stored on the root view. executeBindings() clears the flag under the lock and changes
 * no view, and setVariable() rejects every id.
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

/**
 * Binds four mapped views and no variables. dirtyFlags only carries the full-refresh bit 1 set by
 * invalidateAll().
 */
public final class ProgramSessionCardBinding extends CtaPairBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.programSessionCardImage, 1);
        viewIdMap.put(R.id.programSessionCardCompleted, 2);
        viewIdMap.put(R.id.programSessionCardTitle, 3);
        viewIdMap.put(R.id.programSessionCardTime, 4);
    }

    public ProgramSessionCardBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, viewIdMap));
    }

    private ProgramSessionCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The views are passed in superclass parameter order rather than slot order: completed
        // icon (2), image (1), time (4), title (3).
        super(_bindingComponent, _root, (ImageView) _bindings[2], (ImageView) _bindings[1], (TextView) _bindings[4],
                (TextView) _bindings[3]);
        // invalidateAll() replaces this with 1 at the end of the constructor.
        this.dirtyFlags = -1;
        ((LinearLayout) _bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets it be found from that view.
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
            // Returns true while bit 1 is still set, for example between invalidateAll() and the
            // next executeBindings().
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
