/*
 * Binds a session download row: two text labels are bound, while the thumbnail and progress bar
 * are located by id and handed to the superclass. setTitleLabel and setSubtitleLabel store a
 * value, set bit 1 or 2, notify a property id and request a rebind. executeBindings writes each
 * TextView only when its own bit or the full-rebind bit 4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ongo.client.android.R;

public final class SessionDownloadBinding extends ProgressCardBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        // Slots 3 and 4 come from ids; slots 1 and 2 are the bound TextViews found through their
        // tags, which the constructor then clears.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.sessionDownloadThumbnail, 3);
        sViewsWithIds.put(R.id.sessionDownloadProgressBar, 4);
    }

    public SessionDownloadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private SessionDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[4], (ImageView) bindings[3]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.titleView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.subtitleView = textView2;
        textView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void setSubtitleLabel(String subtitleLabel) {
        this.subtitleLabel = subtitleLabel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock so a setter running during this pass keeps its bit
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleLabel = this.titleLabel;
        String subtitleLabel = this.subtitleLabel;
        // Mask 6 is subtitle bit 2 plus full bit 4, and mask 5 below is title bit 1 plus bit 4.
        // Example: after only setSubtitleLabel the flags are 2, so 6 & 2 = 2 writes the subtitle
        // and 5 & 2 = 0 leaves the title alone.
        long subtitleDirty = 6 & dirtyFlags;
        if ((dirtyFlags & 5) != 0) {
            TextBindingAdapter.setText(this.titleView, titleLabel);
        }
        if (subtitleDirty != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitleLabel);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the labels change only through the typed setters, not the
        // generic variable path.
        return false;
    }
}
