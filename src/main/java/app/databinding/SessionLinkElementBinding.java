/*
 * Binds a session link element: primaryLabel is written to titleText and secondaryLabel to
 * subtitleText, while a preview image and a button are located by id. Each typed setter stores its
 * value, sets bit 1 or 2, notifies its property id and requests a rebind, and setVariable maps ids
 * 9 and 73 onto those setters. executeBindings snapshots and clears the bits, then rewrites a text
 * only when its bit or the full-rebind bit 4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ongo.client.android.R;

public final class SessionLinkElementBinding extends PrimaryActionBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        VIEWS_WITH_IDS = sViewsWithIds;
        sViewsWithIds.put(R.id.sessionLinkElementPreview, 3);
        sViewsWithIds.put(R.id.sessionLinkElementButton, 4);
    }

    public SessionLinkElementBinding(DataBindingComponent bindingComponent, View root) {
        // The private constructor takes the root before the component, matching the superclass
        // order, so the public one swaps them when delegating.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private SessionLinkElementBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 1 and 2 are not in the id table; they are the bound text views found through their
        // tags, and their tags are cleared just below.
        super(root, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (AppCompatButton) bindings[4], bindingComponent);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 9 matches the id setVariable routes to this setter.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String primaryLabel = this.primaryLabel;
        String secondaryLabel = this.secondaryLabel;
        // Secondary uses mask 6 (bit 2 plus bit 4) and primary mask 5 (bit 1 plus bit 4); after
        // invalidateAll the flags are 4, so both masks match and both texts are rewritten.
        long secondaryDirty = 6 & dirtyFlags;
        if ((dirtyFlags & 5) != 0) {
            TextBindingAdapter.setText(this.titleText, primaryLabel);
        }
        if (secondaryDirty != 0) {
            TextBindingAdapter.setText(this.subtitleText, secondaryLabel);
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
        // Passing a non-String for id 9 or 73 throws ClassCastException at the cast; any other id
        // returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setPrimaryLabel((String) variable);
        }
        else if (73 == variableId) {
            setSecondaryLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
