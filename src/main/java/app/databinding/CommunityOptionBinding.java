/*
 * Binds a row whose only bindable value is a title string, written into titleText through
 * TextBindingAdapter. setTitle() stores the value, sets bit 0x1 and requests a rebind, and
 * invalidateAll() sets bit 0x2 for a full refresh. executeBindings() takes and clears the flags
 * under the lock and writes the title when either bit was set. Slot 0 of the mapped array is the
 * LinearLayoutCompat root, and slot 2 is the line view registered in viewIdMap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CommunityOptionBinding extends TitledTextBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.viewOptionCommunityLine, 2);
    }

    public CommunityOptionBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, viewIdMap));
    }

    private CommunityOptionBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, (AppCompatTextView) _bindings[1]);
        // -1 marks every bit dirty until invalidateAll() at the end of the constructor replaces it
        // with 0x2.
        this.dirtyFlags = -1;
        final View bindingLine = (View) _bindings[2];
        ((LinearLayoutCompat) _bindings[0]).setTag(null);
        this.titleText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be found again from the
        // view.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step matters if setTitle() runs during
            // this pass. Its bit then survives for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
         // The title is read after the lock is released. A newer value stored meanwhile is written
         // now, and its dirty bit causes one more pass.
         title = this.title;
        String titleReadValueForLabel = null;
         titleReadValueForLabel = title;
        // Mask 0x3 covers both bits. Example: after invalidateAll() the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the title is written even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleText, titleReadValueForLabel);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        // The bit is set under the same lock executeBindings() uses for its snapshot.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 32 is the property id reported to listeners for the title.
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
