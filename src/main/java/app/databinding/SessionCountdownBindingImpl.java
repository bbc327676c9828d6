/*
 * Binds the session countdown overlay by pushing two string variables into two text views held by
 * the base class. Each setter stores its value, sets one dirty bit under the lock, notifies a
 * property id and requests a rebind. executeBindings then copies and clears the bits and rewrites
 * only the text views whose bit is set. setVariable routes the ids 70 and 73 to the two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;
import life.ongo.android.app.view.OGPreviewView;

public final class SessionCountdownBindingImpl extends MediaPreviewBindingBase {

    /**
     * Slots 3 to 7 are found by id, while slots 1 and 2 come from binding tags and slot 0 is the
     * root, giving an array size of 8.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.sessionCountdownPreviewView, 3);
        viewIdToIndex.put(R.id.sessionCountdownPlayer, 4);
        viewIdToIndex.put(R.id.sessionCountdownImage, 5);
        viewIdToIndex.put(R.id.sessionCountdownHud, 6);
        viewIdToIndex.put(R.id.sessionCountdownProgressBar, 7);
    }

    public long dirtyFlags = -1L;

    public SessionCountdownBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdToIndex));
    }

    private SessionCountdownBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[5], (TextView) bindings[1], (StyledPlayerView) bindings[4],
                (OGPreviewView) bindings[3], (ProgressBar) bindings[7], (TextView) bindings[2]);
        final View hud = (View) bindings[6];
        final ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        // Clears the binding tags of the two text views that executeBindings writes to.
        this.captionView.setTag(null);
        this.statusView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void setTitle(String title) {
        // Stores the value into the subtitle field and marks bit 0x2, which executeBindings pairs
        // with statusView.
        this.subtitle = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // This id must match the one setVariable routes to setTitle.
        notifyPropertyChanged(70);
        requestRebind();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks that executeBindings tests, so both text views are
            // refreshed.
            dirtyFlags = 0x4L;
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
    public final boolean onFieldChange(int localFieldId, Object value, int attribute) {
        return false;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // Stores the value into the title field and marks bit 0x1, which executeBindings pairs
        // with captionView.
        this.title = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read after the flags are cleared, so a setter that runs meanwhile sets a
        // new bit and schedules another pass.
        String title = this.title;
        String subtitle = this.subtitle;
        // Example: after setSubtitle("a") alone, the flags are 0x1, so captionView gets "a". Since
        // 0x1 & 0x6 is 0, statusView is left as it was.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextBindingAdapter.setText(this.captionView, title);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextBindingAdapter.setText(this.statusView, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 70 and 73 and false for any other id. A non-String value for
        // either id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (70 == variableId) {
            setTitle((String) variable);
        }
        else if (73 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
