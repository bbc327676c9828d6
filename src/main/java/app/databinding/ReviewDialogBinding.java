/*
 * Binds a review dialog's rating bar, two buttons and title and body text to five bindable values.
 * Each setter stores its value in the base-class field, ORs its own bit into dirtyFlags under the
 * lock, notifies listeners with its property id and requests a rebind. setVariable() routes the
 * same ids to those setters. executeBindings() snapshots and clears the flags, then updates only
 * the views whose mask meets a set bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class ReviewDialogBinding extends ReviewDialogBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView titleView;
    public final TextView bodyView;
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.dialogReviewImage, 6);
    }

    public ReviewDialogBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, viewIdMap));
    }

    private ReviewDialogBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, (AppCompatButton) _bindings[4], (RatingBar) _bindings[3],
                (AppCompatButton) _bindings[5]);
        // -1 marks everything dirty until invalidateAll() at the end of the constructor replaces
        // it with 0x20.
        this.dirtyFlags = -1;
        final ImageView bindingImgDialogReview = (ImageView) _bindings[6];
        this.primaryButton.setTag(null);
        this.ratingBar.setTag(null);
        this.secondaryButton.setTag(null);
        ((LinearLayout) _bindings[0]).setTag(null);
        // titleView and bodyView are assigned here rather than in the base class, before
        // invalidateAll() schedules the first pass that reads them.
        this.titleView = (TextView) _bindings[1];
        this.titleView.setTag(null);
        this.bodyView = (TextView) _bindings[2];
        this.bodyView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The bits are 0x1 secondary label, 0x2 readOnly, 0x4 title, 0x8 primary label, 0x10
            // body and 0x20 full refresh. Each mask in executeBindings() is one of the first five
            // plus 0x20, so a full refresh rewrites every view.
            this.dirtyFlags = 0x20L;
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
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String secondaryLabel = null;
         secondaryLabel = this.secondaryLabel;
        // Values are read after the lock is released. A setter that stores a newer value meanwhile
        // also sets its bit, so the next pass rewrites that view.
        Boolean readOnly = this.readOnly;
        boolean readOnlyReadValueForBoolean = false;
        String reviewTitle = null;
         reviewTitle = this.reviewTitle;
        String primaryLabel = null;
         primaryLabel = this.primaryLabel;
        String reviewBody = null;
         reviewBody = this.reviewBody;
        if ((dirtyFlags & 0x22L) != 0) {
            // The rating bar is an indicator when the bound flag is false or unset
            readOnlyReadValueForBoolean = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(readOnly));
        }

        if ((dirtyFlags & 0x28L) != 0) {
            TextBindingAdapter.setText(this.primaryButton, primaryLabel);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.ratingBar.setIsIndicator(readOnlyReadValueForBoolean);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextBindingAdapter.setText(this.secondaryButton, secondaryLabel);
        }
        // For example, setReviewTitle() alone sets 0x4. 0x4 & 0x24 is non-zero, while 0x4 masked
        // with 0x21, 0x22, 0x28 and 0x30 is zero, so only the title view is rewritten.
        if ((dirtyFlags & 0x24L) != 0) {
            TextBindingAdapter.setText(this.titleView, reviewTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextBindingAdapter.setText(this.bodyView, reviewBody);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
        synchronized(this) {
            // The value is stored before the bit is set under the lock. A pass whose snapshot sees
            // this bit therefore also reads the new value.
            dirtyFlags |= 0x2L;
        }
        // 30 is the same id that setVariable() routes to setReadOnly().
        notifyPropertyChanged(30);
        requestRebind();
    }
    @Override
    public final void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }
    @Override
    public final void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }
    @Override
    public final void setReviewBody(String reviewBody) {
        this.reviewBody = reviewBody;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }
    @Override
    public final void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each branch casts to the setter's parameter type, so a value of another type throws
        // ClassCastException, while null passes through to the setter. An unknown id changes
        // nothing and returns false.
        boolean variableSet = true;
        if (30 == variableId) {
            setReadOnly((Boolean) variable);
        }
        else if (33 == variableId) {
            setPrimaryLabel((String) variable);
        }
        else if (52 == variableId) {
            setSecondaryLabel((String) variable);
        }
        else if (69 == variableId) {
            setReviewBody((String) variable);
        }
        else if (73 == variableId) {
            setReviewTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
