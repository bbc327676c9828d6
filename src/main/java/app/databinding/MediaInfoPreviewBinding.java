/*
 * Binds the media preview layout. The public constructor maps the view tree into a nine-slot
 * array, and the private constructor casts seven slots into the base fields, clears the root
 * NestedScrollView's tag, registers the binding on the root and invalidates it. No expressions are
 * bound, so a rebind pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class MediaInfoPreviewBinding extends MediaInfoPreviewBase  {

    /**
     * Sends eight view IDs to slots 1 to 8. Slot 0 is not listed here and is cast to the root
     * NestedScrollView.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewPlayer, 1);
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewImage, 2);
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewProgressBar, 3);
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewContain, 4);
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewTitle, 5);
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewDescription, 6);
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewTitleHistory, 7);
        sViewIdMap.put(app.ongo.client.android.R.id.mediaInfoPreviewHistoryRecyclerView, 8);
    }


    public MediaInfoPreviewBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 9 must be one more than the highest slot in sViewIdMap, otherwise slot 8, the
        // history RecyclerView, has no place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIdMap));
    }

    private MediaInfoPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from the slot order: description 6,
        // history list 8, image 2, player 1, progress bar 3, title 5 and history title 7. Changing
        // either side alone casts the wrong view or throws ClassCastException.
        super(bindingComponent, root,
                (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        ((NestedScrollView) bindings[0]).setTag(null);
        // Slot 4 is a Barrier with no field in the base class; it is only cast here, so a
        // non-Barrier view at that ID fails during construction.
        Barrier mboundView4 = (Barrier) bindings[4];
        // Lets code recover this binding from the root view through the dataBinding tag key.
        root.setTag(app.ongo.client.android.R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    // dirty flags: 0x1 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
