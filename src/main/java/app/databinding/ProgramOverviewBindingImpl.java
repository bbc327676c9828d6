/*
 * Binds the program overview screen: a thumbnail, title, subtitle, duration, description, and a
 * scroll view that is toggled against a progress bar. executeBindings copies and clears dirtyFlags
 * under the lock, works out visibilities from Boolean values, then writes only to the view groups
 * whose bit is dirty. No method here sets a group bit, so the 0x80 from invalidateAll, which every
 * mask includes, is what drives each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;

public final class ProgramOverviewBindingImpl extends ProgramOverviewBinding {

    /**
     * Views with no binding expressions still need slots, here 8 to 12. Slots 1 to 7 come from
     * binding tags in the layout and slot 0 is the root, hence the array size of 13.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.constraintLayout, 8);
        viewIdToIndex.put(R.id.programOverviewImage, 9);
        viewIdToIndex.put(R.id.libraryProgramOverviewHeroContainer, 10);
        viewIdToIndex.put(R.id.libraryProgramOverviewOpenButton, 11);
        viewIdToIndex.put(R.id.libraryProgramOverviewRecyclerView, 12);
    }

    /**
     * The parent class has no fields for these two views, so they are held here. executeBindings
     * sets the scroll view's visibility and the description's text.
     */
    public final NestedScrollView scrollView;
    public final TextView descriptionText;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x80.
     */
    public long dirtyFlags = -1L;

    public ProgramOverviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIdToIndex));
    }

    private ProgramOverviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order follows the layout tags: 4 thumbnail, 6 title, 3 subtitle, 2 duration, 7
        // progress bar. Slots 1 and 5 are taken below for the scroll view and the description.
        super(bindingComponent, view, (ImageView) bindings[4], (TextView) bindings[6], (TextView) bindings[3],
                (TextView) bindings[2], (ProgressBar) bindings[7]);
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[8];
        final LinearLayout libraryProgramOverviewHeroContainer = (LinearLayout) bindings[10];
        final TextView libraryProgramOverviewOpenButton = (TextView) bindings[11];
        final RecyclerView libraryProgramOverviewRecyclerView = (RecyclerView) bindings[12];
        final ImageView programOverviewImage = (ImageView) bindings[9];
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        final FrameLayout root = (FrameLayout) bindings[0];
        root.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first pass with 0x80, which makes every block in executeBindings run.
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask executeBindings tests, so this one bit refreshes all view
            // groups at once.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a bit set by another thread during this
            // pass triggers a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A value of 0 is View.VISIBLE. Each of these is written to a view only when its own mask
        // is dirty.
        int detailsVisibility = 0;
        int scrollViewVisibility = 0;
        int progressBarVisibility = 0;
        int thumbnailVisibility = 0;
        boolean value;

        // Each low bit of dirtyFlags selects a group of views to rebind.
        if ((dirtyFlags & 0x81L) != 0) {
            // safeUnbox turns a null Boolean into false, so value is false here and in the two
            // blocks below.
            value = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 0x81L) != 0) {
                if (value)
                    dirtyFlags |= 0x2000L;
                else
                    dirtyFlags |= 0x1000L;
            }
            // 8 is View.GONE: true would hide the subtitle and duration, while false keeps them
            // visible.
            detailsVisibility = value ? 8 : 0;
        }
        if ((dirtyFlags & 0x90L) != 0) {
            value = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 0x90L) != 0) {
                if (value)
                    dirtyFlags |= 0x200L | 0x800L;
                else
                    dirtyFlags |= 0x100L | 0x400L;
            }
            // The scroll view and progress bar always get opposite values, so only one of them
            // shows. With false, the content is visible and the bar is GONE.
            scrollViewVisibility = value ? 8 : 0;
            progressBarVisibility = value ? 0 : 8;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            value = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 0xa0L) != 0) {
                if (value)
                    dirtyFlags |= 0x8000L;
                else
                    dirtyFlags |= 0x4000L;
            }
            // The thumbnail shows only when the value is true, so the false from the null Boolean
            // leaves it GONE.
            thumbnailVisibility = value ? 0 : 8;
        }

        // Each write runs only if its group is dirty. For example, flags of 0x80 pass every test
        // below, while 0x10 alone would update only the scroll view and progress bar.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        // Title, description, subtitle and duration text each have their own bit: 0x4, 0x2, 0x8
        // and 0x40.
        if ((dirtyFlags & 0x84L) != 0) {
            TextBindingAdapter.setText(this.titleText, null);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.scrollView.setVisibility(scrollViewVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextBindingAdapter.setText(this.descriptionText, null);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, null);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The subtitle and duration share one visibility, taken from bit 0x1.
            this.subtitleText.setVisibility(detailsVisibility);
            this.durationText.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextBindingAdapter.setText(this.durationText, null);
        }
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int attribute) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
