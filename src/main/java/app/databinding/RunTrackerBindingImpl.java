/*
 * Fills a run tracking screen from seven setter values plus an included audio layout. Each setter
 * stores its value, ORs its own bit into mDirtyFlags under the lock, notifies its property id and
 * requests a rebind. executeBindings() then takes and clears the flags and writes only the views
 * whose mask matches. Bit 0x100, set by invalidateAll(), is part of every mask and forces a full
 * write. The included binding is invalidated, checked for pending work and executed together with
 * this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Run tracker binding. Seven values drive six views and the header layout's visibility. Bit 0x1
 * records changes reported by the included AudioPlayerBinding.
 */
public final class RunTrackerBindingImpl extends SessionControlsBinding {
    /**
     * Sized 18 to match the slot count given to mapBindings(). Entry 0 describes the includes
     * whose parent is the view in slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit stays set until invalidateAll() at the end of construction narrows the value to
     * 0x100, so the binding reports pending work during construction.
     */
    public long mDirtyFlags = -1L;
    /**
     * The views in slots 2 to 7 are kept in this class's own fields, and executeBindings() writes
     * each of them.
     */
    public final ProgressBar progressBar;
    public final TextView paceTextView;
    public final TextView timeTextView;
    public final TextView distanceTextView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;

    static {
        final String[] includeLayout0 = {"include_audio_runner"};
        final int[] includeIndexes0 = {8};
        final int[] includeIds0 = {R.layout.include_audio_runner};
        // The three arrays are read in parallel: layout name, target slot and layout resource for
        // each include under slot 0. Here there is one include, placed in slot 8.
        sIncludes.layouts[0] = includeLayout0;
        sIncludes.indexes[0] = includeIndexes0;
        sIncludes.layoutIds[0] = includeIds0;

        // Slots 9 to 17 are found by id. Slots 0 to 7, whose tags the constructor clears, are
        // found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.runTrackerMapViewFragment, 9);
        sViewsWithIds.put(R.id.runTrackerStatsContainer, 10);
        sViewsWithIds.put(R.id.runTrackerControlsContainer, 11);
        sViewsWithIds.put(R.id.runTrackerLocationButton, 12);
        sViewsWithIds.put(R.id.runTrackerStopButton, 13);
        sViewsWithIds.put(R.id.runTrackerPlayButton, 14);
        sViewsWithIds.put(R.id.runTrackerVolumeButton, 15);
        sViewsWithIds.put(R.id.runTrackerPauseButton, 16);
        sViewsWithIds.put(R.id.runTrackerCountdownText, 17);
    }

    public RunTrackerBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 18 is one past the highest slot, 17. The include table is passed so that slot 8 receives
        // the included layout's binding rather than a plain view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    // The mapped views are needed before the superclass is constructed
    private RunTrackerBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slot 8 is cast to AudioPlayerBinding rather than a View because it holds the include's
        // binding object.
        super(component, root,
                (AudioPlayerBinding) bindings[8],
                (ViewSwitcher) bindings[11],
                (AppCompatTextView) bindings[17],
                (LinearLayout) bindings[1],
                (FloatingActionButton) bindings[12],
                (FloatingActionButton) bindings[16],
                (FloatingActionButton) bindings[14],
                (FloatingActionButton) bindings[13],
                (FloatingActionButton) bindings[15]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);
        paceTextView = (TextView) bindings[3];
        paceTextView.setTag(null);
        timeTextView = (TextView) bindings[4];
        timeTextView.setTag(null);
        distanceTextView = (TextView) bindings[5];
        distanceTextView.setTag(null);
        titleTextView = (TextView) bindings[6];
        titleTextView.setTag(null);
        subtitleTextView = (TextView) bindings[7];
        subtitleTextView.setTag(null);
        // Registers this binding as the container of the included layout
        ViewDataBinding includedBinding = headerBinding;
        // After this call, a rebind requested by the included binding is forwarded to this one, so
        // both update in the same pass.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        container.setTag(null);
        // Stores this binding on the root view so it can be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        // Runs last because it calls headerBinding.invalidateAll(), which needs the include to be
        // assigned first, and because it requests a rebind.
        invalidateAll();
    }

    /**
     * Bits per value: 0x2 titleText, 0x4 distanceText, 0x8 subtitleText, 0x10 visible, 0x20
     * iconResId, 0x40 paceText, 0x80 timeText. f() sets 0x100 and the include sets 0x1.
     */
    @Override
    public final void setTitleText(String titleText) {
        this.titleText = titleText;
        // The OR is taken under the same lock that executeBindings() uses to read and clear the
        // flags, so a bit set at the same moment is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 12 is also the id that setVariable() dispatches to this setter, so both paths notify the
        // same property.
        notifyPropertyChanged(12);
        // Schedules a binding pass instead of writing views now, so several setters called in a
        // row are applied together.
        requestRebind();
    }

    @Override
    public final void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setVisible(Boolean visible) {
        // A null is stored as is; executeBindings() unboxes it through safeUnbox(), which yields
        // false, so the container becomes GONE.
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setPaceValue(String paceText) {
        this.paceText = paceText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setTimeValue(String timeText) {
        this.timeText = timeText;
        synchronized(this) {
            // Example: setTimeValue("12:04") sets 0x80, which only the 0x180 mask matches, so the
            // next pass writes just timeTextView.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setDistanceValue(String distanceText) {
        this.distanceText = distanceText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object identifier, int dataBinderField) {
        // Only local field id 0 is handled, and its identifier is cast to the included binding's
        // type. Any other id returns false.
        switch(localFieldId) {
            case 0 :
                return onChangeAudioRunner((AudioPlayerBinding) identifier, dataBinderField);
        }
        return false;
    }
    private boolean onChangeAudioRunner(AudioPlayerBinding AudioRunner, int dataBinderField) {
        // Only property 0 of the include counts. Its bit 0x1 matches none of the masks in
        // executeBindings(), so the pass it causes changes no view here and mainly runs
        // executeBindingsOn() for the include.
        switch(dataBinderField) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true reports the change as handled, which lets the library request a
                // rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step gives this pass an exact snapshot. Bits set
        // afterwards belong to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each value is read once into a local, so every check and write below uses the same value
        // even if a setter runs during the pass.
        String x = titleText;
        String x1 = distanceText;
        String x2 = subtitleText;
        Boolean x3 = visible;
        Integer x4 = iconResId;
        String x5 = paceText;
        String x6 = timeText;
        // Stays 0 unless a non-null iconResId is copied in below.
        int progress = 0;
        int viewVisibility;
        // 0x110 means visible changed or a full refresh is due. The Boolean goes through
        // u() rather than being unboxed here, so a null flag is not unboxed directly.
        if ((dirtyFlags & 0x110L) != 0) {
            boolean visible = ViewDataBinding.safeUnbox(x3);
            if ((dirtyFlags & 0x110L) != 0) {
                // Marks the chosen branch in the local copy only. mDirtyFlags is not touched.
                dirtyFlags |= visible ? 0x400L : 0x200L;
            }
            if (!visible) {
                viewVisibility = View.GONE;
            } else {
                viewVisibility = View.VISIBLE;
            }
        } else {
            // This value is never applied, because the container write below tests the same 0x110
            // mask that selects the other branch.
            viewVisibility = 0;
        }
        // A null iconResId leaves progress at 0 instead of unboxing. For example, after f()
        // with no value set, the bar is set to 0.
        if ((dirtyFlags & 0x120L) != 0 && x4 != null) {
            progress = x4;
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.progressBar.setProgress(progress);
        }
        // Each remaining write tests its field bit together with 0x100. Right after
        // invalidateAll(), dirtyFlags is 0x100, so the progress bar, all five texts and the
        // container are each written once.
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paceTextView, x5);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, x6);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceTextView, x1);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, x);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, x2);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // GONE also removes the container's space from the layout, so a false or null visible
            // collapses it rather than leaving a gap.
            this.container.setVisibility(viewVisibility);
        }
        // Runs on every pass, whatever the flags, so the included layout applies its own pending
        // changes in the same pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include alone is enough, so anything waiting on this binding
        // also waits for the included one.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // The include is invalidated as well, so a full refresh covers its views too.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match those each setter passes to notifyPropertyChanged(). For example,
        // setVariable(18, null) reaches setVisible(null), which later hides the container. Any
        // other id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setTitleText((String) variable);
        }
        else if (13 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (18 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (19 == variableId) {
            setPaceValue((String) variable);
        }
        else if (20 == variableId) {
            setIconResId((Integer) variable);
        }
        else if (37 == variableId) {
            setTimeValue((String) variable);
        }
        else if (71 == variableId) {
            setDistanceValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
