/*
 * Binds a stopwatch element layout whose three text views are fed from string variables. Each
 * setter stores its value, ORs in one dirty bit, notifies its property id and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock and pushes only the dirty
 * values through TextBindingAdapter. Bit 8 is the invalidate-all bit included in every mask, so
 * after construction all three texts are written once, and setVariable routes the ids 7, 65 and 73
 * to the three setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class SessionStopwatchBindingImpl extends SessionStopwatchBinding {

    /**
     * Bits: 1 goes with a write to the url field, 2 with the title field, 4 with subtitle, and 8
     * means everything; -1 at start has all of them set.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Only the player, image and progress bar have id entries; mapBindings fills slots 0 to 3
        // from binding tags, which the constructor clears afterwards.
        viewIdToIndex.put(R.id.sessionStopwatchElementPlayer, 4);
        viewIdToIndex.put(R.id.sessionStopwatchElementImage, 5);
        viewIdToIndex.put(R.id.sessionStopwatchElementProgressBar, 6);
    }

    public SessionStopwatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the tagged slots 0 to 3 plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }

    private SessionStopwatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (StyledPlayerView) bindings[4],
                (ProgressBar) bindings[6], (TextView) bindings[2], (TextView) bindings[1],
                (AppCompatButton) bindings[3]);
        // The root ConstraintLayout is needed only to clear its tag.
        ConstraintLayout elementColumn = (ConstraintLayout) bindings[0];
        elementColumn.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        // Writes the url field and bit 1, which executeBindings applies to actionButton.
        url = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Property id 7 matches the id that setVariable routes here.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Bit 4 pairs with primaryText in executeBindings.
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public void setUrl(String url) {
        // Writes the title field and bit 2, which executeBindings applies to secondaryText.
        title = url;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter running during the rest of this
            // pass sets a fresh bit and requests another rebind, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String url = this.url;
        String title = this.title;
        String subtitle = this.subtitle;

        // Mask 0xc is 4 | 8. For example, after only setSubtitle the flags are 4, so 4 & 0xc is
        // nonzero and primaryText updates, while 4 & 0xa and 4 & 0x9 are 0 and leave the other two
        // views untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.primaryText, subtitle);
        }
        // 0xa is 2 | 8, so this runs after setUrl or invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(this.secondaryText, title);
        }
        // 0x9 is 1 | 8, so this runs after setTitle or invalidateAll.
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(this.actionButton, url);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 8 marks every binding as dirty.
        synchronized (this) {
            // Assigning rather than OR-ing drops any other pending bits; nothing is lost, because
            // 8 is in every mask.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 7, 65 and 73 leave the binding unchanged and return false; a non-String
        // value for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setTitle((String) variable);
        }
        else if (65 == variableId) {
            setSubtitle((String) variable);
        }
        else if (73 == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
