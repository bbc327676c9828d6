/*
 * Binds a run summary screen. Each of the eight setters stores a value, sets one dirty bit,
 * notifies a property id and requests a rebind. executeBindings then writes each value to its view
 * when that bit or the full-rebind bit 0x100 is set. Each setter writes a field named differently
 * from itself, and executeBindings renames the fields again into locals, so finding the view a
 * setter reaches means tracing both steps. setVariable routes numeric ids to the same setters, and
 * the constructor wires 25 mapped view slots into the StatsChartBinding fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;

public final class RunSummaryBinding extends StatsChartBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Holds slots 9 to 24. Slots 0 to 8 are the root and the bound views, which the
        // constructor reads directly.
        sViewIds.put(app.ongo.client.android.R.id.runSummaryConstraintLayout, 9);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryHeroContainer, 10);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryMapFragment, 11);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryTreadmillImage, 12);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryRunStatsContainer, 13);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryTimeIcon, 14);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryTimeLabel, 15);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryDistanceIcon, 16);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryDistanceLabel, 17);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryPaceIcon, 18);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryPaceLabel, 19);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryElevationContainer, 20);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryElevationChartContainer, 21);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryElevationChart, 22);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryTimeLocationContainer, 23);
        sViewIds.put(app.ongo.client.android.R.id.runSummaryDoneButton, 24);
    }

    // One bit per bound property; 0x100 marks a full rebind.
    public long mDirtyFlags = -1L;

    public RunSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewIds));
    }

    /**
     * Sets bit 0x10. On the next pass this value is written to captionText.
     */
    @Override
    public void setTitle(String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        // This id is the one that setVariable maps back to this setter.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setSubtitle(String unit) {
        // Stored in unit; bit 0x20 later sends it, as the local footer, to labelText.
        this.unit = unit;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        // Bit 0x40 controls only the progressBar visibility; a null value unboxes to false and
        // hides the bar.
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setValue(String title) {
        // Stored in title; bit 0x8 sends it, as the local note, to subtitleText.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setUnit(String subtitle) {
        // Stored in subtitle; bit 0x80 sends it, as the local title, to titleText.
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public void setLabel(String value) {
        // Stored in value; bit 0x1 sends it, as the local label, to unitText.
        this.value = value;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public void setNote(String footer) {
        // Stored in footer; bit 0x4 sends it, as the local unit, to noteText.
        this.footer = footer;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public void setFooter(String note) {
        // Stored in note; bit 0x2 sends it, as the local value, to footerText.
        this.note = note;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Each field is copied into a local once, so each view below uses a single read of its
        // value.
        String label = this.value;
        String value = this.note;
        String unit = this.footer;
        String note = this.title;
        String subtitle = this.label;
        String footer = this.unit;
        Boolean visible = this.visible;
        String title = this.subtitle;

        int visibleInt = 0;
        boolean visibleBool = false;
        // 0x140 is setVisible's bit 0x40 plus the full-rebind bit 0x100, and every mask below
        // pairs one setter's bit with 0x100 the same way. Example: after only setLabel the flags
        // are 0x1, so only the 0x101 test passes and only unitText is written.
        if ((dirtyFlags & 0x140L) != 0L) {
            visibleBool = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= (visibleBool ? 0x400L : 0x200L);
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            visibleInt = (visibleBool ? 0 : 8);
        }

        if ((dirtyFlags & 0x180L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 0x110L) != 0L) {
            TextBindingAdapter.setText(this.captionText, subtitle);
        }

        if ((dirtyFlags & 0x120L) != 0L) {
            TextBindingAdapter.setText(this.labelText, footer);
        }

        if ((dirtyFlags & 0x101L) != 0L) {
            TextBindingAdapter.setText(this.unitText, label);
        }

        if ((dirtyFlags & 0x140L) != 0L) {
            this.progressBar.setVisibility(visibleInt);
        }

        if ((dirtyFlags & 0x104L) != 0L) {
            TextBindingAdapter.setText(this.noteText, unit);
        }

        if ((dirtyFlags & 0x102L) != 0L) {
            TextBindingAdapter.setText(this.footerText, value);
        }

        if ((dirtyFlags & 0x108L) != 0L) {
            TextBindingAdapter.setText(this.subtitleText, note);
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
            // Replaces the flags rather than adding to them; 0x100 alone satisfies every mask in
            // executeBindings.
            this.mDirtyFlags = 0x100;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RunSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the StatsChartBinding constructor's parameters, not slot
        // order. Slot 0, the root ConstraintLayout, is not passed.
        super(bindingComponent, root
, (TextView) bindings[2], (MaterialButton) bindings[24], (LineChart) bindings[22], (TextView) bindings[5], (ViewSwitcher) bindings[10], (FragmentContainerView) bindings[11], (TextView) bindings[4], (TextView) bindings[3], (ProgressBar) bindings[8], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[7]

    );
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // Clears the tags that mapBindings used to find these views.
        this.titleText.setTag((Object)null);
        this.captionText.setTag((Object)null);
        this.labelText.setTag((Object)null);
        this.unitText.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.noteText.setTag((Object)null);
        this.footerText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Runs last so the first pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id is the one its setter passes to notifyPropertyChanged. An unknown id returns
        // false, and a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (15 == variableId) {
            setTitle((String) variable);
        }
        else if (16 == variableId) {
            setSubtitle((String) variable);
        }
        else if (26 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (35 == variableId) {
            setValue((String) variable);
        }
        else if (53 == variableId) {
            setUnit((String) variable);
        }
        else if (54 == variableId) {
            setLabel((String) variable);
        }
        else if (55 == variableId) {
            setNote((String) variable);
        }
        else if (72 == variableId) {
            setFooter((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
