package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

import com.google.android.gms.maps.MapView;

/**
 * Timeline card binding. Five text views take their strings from inherited fields, and each view
 * is guarded by its own dirty bit plus the full-refresh bit 0x20.
 */
public final class ProfileTimelineBinding extends MapCardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so everything counts as dirty until invalidateAll() at the end of
     * construction narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView timestampText;
    public final TextView durationTextView;
    public final TextView headerTextView;

    static {
        // Slots 6 to 9 are found by id, and slot 0 is the card root. The array size 10 passed to
        // mapBindings() is one past the highest slot, 9.
        sViewsWithIds.put(R.id.profileDataWorkoutTimestamp, 6);
        sViewsWithIds.put(R.id.profileDataWorkoutCardContainer, 7);
        sViewsWithIds.put(R.id.profileDataWorkoutMoreButton, 8);
        sViewsWithIds.put(R.id.profileTimelineWorkoutMapView, 9);
    }

    public ProfileTimelineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // The mapped views are needed before the superclass is constructed
    private ProfileTimelineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is passed as the ImageButton and slot 9 as the MapView, matching the id table
        // above.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageButton) bindings[8],
                (MapView) bindings[9]);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        timestampText = (TextView) bindings[3];
        timestampText.setTag(null);
        durationTextView = (TextView) bindings[4];
        durationTextView.setTag(null);
        headerTextView = (TextView) bindings[5];
        headerTextView.setTag(null);
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field and the root tag are set, so anything requestRebind() triggers sees a
        // fully built binding.
        invalidateAll();
    }

    /**
     * Each setter owns one bit: 0x1 headerText, 0x2 durationText, 0x4 tertiaryText, 0x8
     * primaryText, 0x10 secondaryText.
     */
    @Override
    public final void setPrimaryText(String durationText) {
        this.durationText = durationText;
        // The OR is locked because executeBindings() reads and clears the same long under this lock. An unlocked
        // read-modify-write could drop a bit.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void setSecondaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }

    @Override
    public final void setTertiaryText(String headerText) {
        this.headerText = headerText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override
    public final void setDurationText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public final void setHeaderText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(80);
        requestRebind();
    }

    /**
     * No observed fields exist, so this always returns false and no change notification sets a
     * bit.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object identifier, int dataBinderField) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied after the flags are cleared. A setter racing in between sets its bit
        // again, so the next executeBindings() repeats the write instead of missing it.
        String x = headerText;
        String x1 = durationText;
        String x2 = tertiaryText;
        String x3 = primaryText;
        String x4 = secondaryText;
        // Each mask is one field bit OR 0x20, for example 0x28 = 0x8 | 0x20. After invalidateAll() all five
        // views are written, and later only the changed ones.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, x3);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, x4);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timestampText, x2);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationTextView, x1);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTextView, x);
        }
    }

    /**
     * True while any bit is pending, including the initial -1 and the 0x20 set by invalidateAll().
     */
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
