/*
 * Binds a media pager layout to MediaPagerBinding and keeps one variable, the subtitle, which is
 * shown in the title text view. setSubtitle, or setVariable with id 73, stores the value, sets
 * dirty bit 0 and requests a rebind, while invalidateAll sets bit 1 instead. executeBindings later
 * takes and clears the flags under the lock and writes the subtitle to the text view when either
 * bit is set.
 */
package app.databinding;

import adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionCounterBinding extends MediaPagerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionCounterPlayer, 2);
        sViewsWithIds.put(R.id.sessionCounterImage, 3);
        sViewsWithIds.put(R.id.sessionCounterLeftButton, 4);
        sViewsWithIds.put(R.id.sessionCounterViewPager, 5);
        sViewsWithIds.put(R.id.sessionCounterRightButton, 6);
        sViewsWithIds.put(R.id.sessionCounterProgressBar, 7);
    }

    public SessionCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array holds 8 entries for slots 0 to 7; slot 1, later read as titleText, has no
        // entry in the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SessionCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set, which replaces any pending subtitle bit; executeBindings
                // still updates the text because it tests both bits.
                mDirtyFlags = 0x2L;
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
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshotting and clearing the flags under the lock means a setSubtitle call made during
        // the update marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        // Example: after setSubtitle("Day 2") the flags are 0x1, 0x1 & 0x3 is nonzero and the text
        // is set; after invalidateAll alone they are 0x2, so the current subtitle, possibly null,
        // is written as well.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleText, subtitle);
        }
    }
    // bit 0: subtitle changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (73 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
