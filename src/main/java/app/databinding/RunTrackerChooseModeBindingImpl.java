/*
 * Binds a mode-picker layout to a single string shown in its label. setTitle stores the string and
 * sets bit 0x1, and invalidateAll sets 0x2. executeBindings writes the label through
 * TextBindingAdapter.bindText when either bit is set, using mask 0x3. The two option text views in
 * slots 5 and 6 go to the base binding, and setVariable routes property id 13 to setTitle.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class RunTrackerChooseModeBindingImpl extends TwoLineTextBinding  {

    /**
     * Ids fill slots 2 to 6; the root in slot 0 and the label in slot 1 are found by their tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.runTrackerChooseModeMapViewFragment, 2);
        sViewsWithIds.put(R.id.runTrackerChooseModeStatsContainer, 3);
        sViewsWithIds.put(R.id.runTrackerChooseModeContainer, 4);
        sViewsWithIds.put(R.id.runTrackerChooseModeTreadmill, 5);
        sViewsWithIds.put(R.id.runTrackerChooseModeRunning, 6);
    }
    // pending change bits read by executeBindings
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView label;

    public RunTrackerChooseModeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Seven slots, indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RunTrackerChooseModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The label is held here, not in the base class, because this binding writes its text.
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        // Kept in the field named subtitle, which executeBindings reads back as the label's text.
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 13 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.subtitle;

        // Example: setTitle("Treadmill") sets 0x1, and 0x1 & 0x3 is nonzero, so the label is
        // rewritten; a null title is passed to bindText as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.bindText(this.label, title);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is no setter's bit but is part of mask 0x3, so it forces the label to be
                // written.
                mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a String fails the cast.
        if (13 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
