/*
 * Binds the home card layout to CardsBinding. mapBindings fills fifteen slots: index 0 is the root
 * ConstraintLayout, and 1 to 14 are the ids listed in viewIndexes. The private constructor passes
 * eleven of them to the superclass in its parameter order, not in index order. After tagging the
 * root with this binding it calls invalidateAll, which sets dirtyFlags to 0x1 and requests a
 * rebind. executeBindings then just clears the flags, because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class HomeCardBinding extends CardsBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. The slot numbers must
     * match the indexes read in the private constructor; for example, homeCardCTA at 12 is cast to
     * Button there.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.homeCardHeader, 1);
        viewIndexes.put(R.id.homeCardContainer, 2);
        viewIndexes.put(R.id.homeCardViewContainer, 3);
        viewIndexes.put(R.id.homeCardContentContainer, 4);
        viewIndexes.put(R.id.homeCardMediaContainer, 5);
        viewIndexes.put(R.id.homeCardMedia, 6);
        viewIndexes.put(R.id.homeCardVideoPlay, 7);
        viewIndexes.put(R.id.homeCardCarousel, 8);
        viewIndexes.put(R.id.homeCardTitle, 9);
        viewIndexes.put(R.id.homeCardDescription, 10);
        viewIndexes.put(R.id.homeCardTagsRecyclerView, 11);
        viewIndexes.put(R.id.homeCardCTA, 12);
        viewIndexes.put(R.id.homeCardImageCardContainer, 13);
        viewIndexes.put(R.id.homeCardImageView, 14);
    }

    /**
     * All bits set until invalidateAll() narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public HomeCardBinding(DataBindingComponent bindingComponent, View root) {
// 15 numViews
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIndexes));
    }

    // Receives the views collected by mapBindings, indexed as in viewIndexes.
    private HomeCardBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, (Button) bindings[12], (RecyclerView) bindings[8],
                (CardView) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[10],
                (TextView) bindings[1], (FrameLayout) bindings[13], (ImageView) bindings[14],
                (androidx.appcompat.widget.AppCompatImageView) bindings[6],
                (RecyclerView) bindings[11], (TextView) bindings[9]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no rebind is needed; this binding observes no
        // fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
