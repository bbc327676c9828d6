/*
 * Binds a community's name and info text into two labels under a ConstraintLayout root. The
 * constructor maps the inflated views, marks the whole binding dirty and requests a rebind.
 * setCommunity stores the model and raises bit 0x1. executeBindings later takes and clears the
 * dirty bits under the object lock, and if bit 0x1 or the full-refresh bit 0x2 is set it writes
 * both strings. Every access to mDirtyFlags in these methods goes through synchronized(this), so a
 * bit raised while a rebind runs is kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import life.ongo.android.app.models.api.community.OGCommunity;

public final class CommunityInfoBinding extends CommunityBaseBinding  {

    /**
     * Only the logo is found through this id table, at slot 3; the two labels at slots 1 and 2 are
     * not listed and have their tags cleared in the constructor instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.iv_logo, 3);
    }

    public CommunityInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root at index 0 plus slots 1 to 3; the filled array goes to the
        // private constructor, which casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CommunityInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]
            );
        AppCompatImageView logoView = (AppCompatImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The label fields come from the base constructor call just above, so they must be
        // assigned before their tags can be cleared here.
        this.nameLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // the view later.
        root.setTag(app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R.id.dataBinding, this);
        // Called last, after every view field is set, because the rebind it schedules writes to
        // nameLabel and subtitleLabel.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2; the 0x3 mask
                // in executeBindings still matches 0x2, so both labels are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setCommunity(@Nullable OGCommunity Community) {
        // The model is stored before the dirty bit is raised, so a rebind that sees 0x1 also sees
        // the new value; a null community leads to null being passed for both labels.
        this.community = Community;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits happen together under the lock; a setCommunity that
            // lands after this point raises 0x1 again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String communityName = null;
        OGCommunity community = this.community;
        java.lang.String communityInfo = null;

        // Example: after setCommunity the flags are 0x1 and 0x1 & 0x3 = 0x1, so the getters run;
        // with flags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (community != null) {
                    // read community.name
                    communityName = community.getName();
                    // read community.info
                    communityInfo = community.getInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.nameLabel, communityName);
            TextBindingAdapter.setText(this.subtitleLabel, communityInfo);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the community can only be supplied through setCommunity.
        return false;
    }
}
