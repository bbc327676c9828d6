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
 * records changes reported by the included AudioRunnerBinding.
 */
public final class RunTrackerBindingImpl extends RunTrackerBinding {
    /**
     * Sized 18 to match the array size passed to i(). Only entry 0 is filled, describing the
     * single include.
     */
    public static final ViewDataBinding.d_2 sIncludes = new ViewDataBinding.d_2(18);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ProgressBar progressBar;
    public final TextView paceTextView;
    public final TextView timeTextView;
    public final TextView distanceTextView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;

    static {
        // The include sits in slot 8. The name, index and layout arrays are read by position, so
        // they must stay equal in length and aligned.
        final String[] includeLayout0 = {"include_audio_runner"};
        final int[] includeIndexes0 = {8};
        final int[] includeIds0 = {R.layout.include_audio_runner};
        sIncludes.a[0] = includeLayout0;
        sIncludes.b[0] = includeIndexes0;
        sIncludes.c[0] = includeIds0;

        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 17 are found by id. The root at 0 and slots 1 to 8 are not in this table.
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

    public RunTrackerBindingImpl(androidx.databinding.e_2 component, View root) {
        this(component, root, ViewDataBinding.i(component, root, 18, sIncludes, sViewsWithIds));
    }

    // The mapped views are needed before the superclass is constructed
    private RunTrackerBindingImpl(androidx.databinding.e_2 component, View root, Object[] bindings) {
        // Slot 8 is cast to AudioRunnerBinding rather than a View because it holds the include's
        // binding object.
        super(component, root,
                (AudioRunnerBinding) bindings[8],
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
        if (includedBinding != null) {
            includedBinding.H = this;
        }
        headerLayout.setTag(null);
        // Set only after the include is linked and every field is assigned, and just before f().
        root.setTag(R.id.dataBinding, this);
        f();
    }

    /**
     * Bits per value: 0x2 headlineText, 0x4 bodyText, 0x8 captionText, 0x10 visibilityFlag, 0x20
     * progressValue, 0x40 footerText, 0x80 labelText. f() sets 0x100 and the include sets 0x1.
     */
    @Override
    public final void setTitleText(String headlineText) {
        this.headlineText = headlineText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        s();
    }

    @Override
    public final void setSubtitleText(String captionText) {
        this.captionText = captionText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        s();
    }

    @Override
    public final void setVisible(Boolean visibilityFlag) {
        this.visibilityFlag = visibilityFlag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        s();
    }

    @Override
    public final void setPaceValue(String footerText) {
        this.footerText = footerText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        s();
    }

    @Override
    public final void setIconResId(Integer progressValue) {
        this.progressValue = progressValue;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        s();
    }

    @Override
    public final void setTimeValue(String labelText) {
        this.labelText = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        s();
    }

    @Override
    public final void setDistanceValue(String bodyText) {
        this.bodyText = bodyText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        s();
    }

    @Override
    public final boolean j(int localFieldId, int dataBinderField, Object identifier) {
        switch(localFieldId) {
            case 0 :
                return onChangeAudioRunner((AudioRunnerBinding) identifier, dataBinderField);
        }
        return false;
    }
    /**
     * Only field id 0 from the include marks this binding dirty, with bit 0x1, and returns true.
     * Any other id is reported as not handled.
     */
    private boolean onChangeAudioRunner(app.databinding.AudioRunnerBinding AudioRunner, int dataBinderField) {
        switch(dataBinderField) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void a() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String x = headlineText;
        String x1 = bodyText;
        String x2 = captionText;
        Boolean x3 = visibilityFlag;
        Integer x4 = progressValue;
        String x5 = footerText;
        String x6 = labelText;
        int progress = 0;
        int viewVisibility;
        // 0x110 means visibilityFlag changed or a full refresh is due. The Boolean goes through
        // u() rather than being unboxed here, so a null flag is not unboxed directly.
        if ((dirtyFlags & 0x110L) != 0) {
            boolean visible = ViewDataBinding.u(x3);
            if ((dirtyFlags & 0x110L) != 0) {
                dirtyFlags |= visible ? 0x400L : 0x200L;
            }
            if (!visible) {
                viewVisibility = View.GONE;
            } else {
                viewVisibility = View.VISIBLE;
            }
        } else {
            // Used only under the same 0x110 check below, so this fallback is never applied to a
            // view.
            viewVisibility = 0;
        }
        // A null progressValue leaves progress at 0 instead of unboxing. For example, after f()
        // with no value set, the bar is set to 0.
        if ((dirtyFlags & 0x120L) != 0 && x4 != null) {
            progress = x4;
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            t1.a_2.a(this.paceTextView, x5);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            t1.a_2.a(this.timeTextView, x6);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            t1.a_2.a(this.distanceTextView, x1);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            t1.a_2.a(this.titleTextView, x);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            t1.a_2.a(this.subtitleTextView, x2);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.headerLayout.setVisibility(viewVisibility);
        }
        // Called on every pass, whatever bits were set.
        headerBinding.b();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include also counts, so this can return true while this binding's
        // own flags are 0.
        if (headerBinding.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Order is own flags first, then the include's f(), then s().
        headerBinding.f();
        s();
    }
}
