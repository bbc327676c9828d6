/*
 * Binds a session overview screen whose title, subtitle, button text and three Boolean switches
 * are pushed into views on rebind. Each typed setter stores its value, sets one dirty bit under
 * the lock, notifies the matching property id and requests a rebind; setVariable routes the same
 * ids to those setters. executeBindings snapshots and clears the bits, then writes only the views
 * whose own bit or the full-rebind bit 64 is set, turning each Boolean into View.VISIBLE (0) or
 * View.GONE (8).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.ongo.client.android.R;

public final class LibrarySessionOverviewBinding extends ItemDetailBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Taken from slot 1, which is not in the id table; mapBindings finds it through its binding
     * tag, and the constructor clears that tag afterwards.
     */
    public final NestedScrollView scrollView;

    public final TextView summaryView;

    // One bit per variable (0x01-0x20) plus 0x40 for a full rebind.
    public long dirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        // Slots 7 to 14 come from view ids; slots 1 to 6 hold views found through their tags, and
        // slot 0 is the root FrameLayout, for 15 slots in total.
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.librarySessionOverviewImage, 8);
        sViewsWithIds.put(R.id.librarySessionOverviewHeroContainer, 9);
        sViewsWithIds.put(R.id.librarySessionOverviewStartButton, 10);
        sViewsWithIds.put(R.id.librarySessionOverviewDownloadButton, 11);
        sViewsWithIds.put(R.id.librarySessionOverviewDownloadIcon, 12);
        sViewsWithIds.put(R.id.librarySessionOverviewDownloadProgress, 13);
        sViewsWithIds.put(R.id.librarySessionOverviewRecyclerView, 14);
    }

    public LibrarySessionOverviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }

    private LibrarySessionOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass argument order decides which slot becomes which inherited field, so
        // reordering these casts changes which view each field refers to or fails a cast.
        super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[5], (Button) bindings[11], (ImageView) bindings[12], (ProgressBar) bindings[13], (ImageView) bindings[8], (RecyclerView) bindings[14], (FrameLayout) bindings[10], (TextView) bindings[2], (ProgressBar) bindings[6]);
        this.dirtyFlags = -1L;
        // Clears the mapping tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.label.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[1];
        this.scrollView = nestedScrollView;
        nestedScrollView.setTag(null);
        TextView textView = (TextView) bindings[4];
        this.summaryView = textView;
        textView.setTag(null);
        this.spinner.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTitle(String title) {
        // The field is written before the dirty bit so a rebind that sees bit 2 also reads the new
        // title; the same order holds in every setter below.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property id 10 is the same id that setVariable maps back to setTitle.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setShowLoading(Boolean showLoading) {
        this.showLoading = showLoading;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setShowEmpty(Boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // marks new pending work instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean showLoading = this.showLoading;
        String title = this.title;
        Boolean showProgress = this.showProgress;
        Boolean showEmpty = this.showEmpty;
        String subtitle = this.subtitle;
        String buttonText = this.buttonText;
        int iconVisibility = 0;
        int labelVisibility = 0;
        int scrollViewVisibility = 0;
        int spinnerVisibility = 0;
        // Mask 65 is showLoading's bit 1 plus the full-rebind bit 64; masks 66, 68, 72, 80 and 96
        // pair bit 64 with bits 2, 4, 8, 16 and 32 the same way.
        long loadingDirty = dirtyFlags & 65;
        if (loadingDirty != 0) {
            // safeUnbox turns a null Boolean into false, so a null showLoading leaves the label
            // visible.
            boolean isLoading = ViewDataBinding.safeUnbox(showLoading);
            if (loadingDirty != 0) {
                dirtyFlags |= isLoading ? 4096 : 2048;
            }
            // Loading hides the label (GONE, 8); otherwise it is VISIBLE (0).
            labelVisibility = isLoading ? 8 : 0;
        }
        long progressDirty = dirtyFlags & 68;
        if (progressDirty != 0) {
            boolean isProgress = ViewDataBinding.safeUnbox(showProgress);
            if (progressDirty != 0) {
                dirtyFlags |= isProgress ? 256 : 128;
                dirtyFlags |= isProgress ? 1024 : 512;
            }
            // Example: setShowProgress(true) sets bit 4, so 4 & 68 is nonzero, the scroll view
            // becomes GONE and the spinner VISIBLE; with no other bits set, no other view is
            // written.
            scrollViewVisibility = isProgress ? 8 : 0;
            spinnerVisibility = isProgress ? 0 : 8;
        }
        long emptyDirty = dirtyFlags & 72;
        if (emptyDirty != 0) {
            boolean isEmpty = ViewDataBinding.safeUnbox(showEmpty);
            if (emptyDirty != 0) {
                dirtyFlags |= isEmpty ? 16384 : 8192;
            }
            // The icon is shown only when showEmpty is true; null or false hides it.
            iconVisibility = isEmpty ? 0 : 8;
        }
        long subtitleDirty = dirtyFlags & 80;
        long buttonTextDirty = dirtyFlags & 96;
        if ((dirtyFlags & 72) != 0) {
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 66) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        if (buttonTextDirty != 0) {
            TextBindingAdapter.setText(this.label, buttonText);
        }
        if ((dirtyFlags & 65) != 0) {
            this.label.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 68) != 0) {
            this.scrollView.setVisibility(scrollViewVisibility);
            this.spinner.setVisibility(spinnerVisibility);
        }
        if (subtitleDirty != 0) {
            TextBindingAdapter.setText(this.summaryView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so the next pass rewrites all six
            // bound values; plain assignment can drop single bits already pending because 64
            // covers them.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable of the wrong type throws ClassCastException at the cast; ids other than the
        // six listed return false without changing anything.
        boolean variableSet = true;
        if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (14 == variableId) {
            setSubtitle((String) variable);
        }
        else if (23 == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (26 == variableId) {
            setShowProgress((Boolean) variable);
        }
        else if (58 == variableId) {
            setShowEmpty((Boolean) variable);
        }
        else if (73 == variableId) {
            setButtonText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
