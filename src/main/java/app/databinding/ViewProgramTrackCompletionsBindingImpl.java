/*
 * A concrete binding for the track completions layout. Construction maps the views by id, hands
 * the title and list to the base class, tags itself on the root and marks itself dirty;
 * invalidateAll, hasPendingBindings and executeBindings then set, test and clear mDirtyFlags under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class ViewProgramTrackCompletionsBindingImpl extends ViewProgramTrackCompletionsBinding {

    /**
     * Values are the bindings-array slots cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dordaToCompletionTitle, 1);
        sViewsWithIds.put(R.id.dordaToLastCompletedRecyclerView, 2);
    }

    public ViewProgramTrackCompletionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the title and recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ViewProgramTrackCompletionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This superclass takes the root first and the binding component last, unlike the other
        // bindings.
        super(root, (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , bindingComponent);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding is what lets DataBindingUtil.getBinding find this
        // binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 1 and requests a rebind, whose executeBindings clears them again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No observable fields are registered, so a change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No bound expressions, so a rebind only clears the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates view_program_track_completions and binds it.
     */
    public static ViewProgramTrackCompletionsBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates through DataBindingUtil, whose mapper picks the binding class
        // for this layout; the result is returned as this type, with the default component.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_program_track_completions, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
