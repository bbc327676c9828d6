/*
 * Concrete binding for the audio runner layout. The public constructor maps the inflated view tree
 * into a nine-slot array, and the private one casts each slot to the typed views the parent
 * expects, then marks the binding dirty. The layout has no variables or observed fields, so a
 * rebind only clears dirtyFlags, and setVariable reports every id as unhandled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class AudioRunnerBindingImpl extends AudioPlayerBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0, which is what hasPendingBindings tests.
     */
    public long dirtyFlags = -1;

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is not listed, so
     * mapBindings fills it from the layout's binding tag rather than from an id.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.audioRunnerContainTime, 1);
        viewIdToIndex.put(R.id.audioRunnerTextCurrent, 2);
        viewIdToIndex.put(R.id.audioRunnerTextDuration, 3);
        viewIdToIndex.put(R.id.audioRunnerImage, 4);
        viewIdToIndex.put(R.id.audioRunnerTextTitle, 5);
        viewIdToIndex.put(R.id.audioRunnerTextSubtitle, 6);
        viewIdToIndex.put(R.id.audioRunnerImagePlay, 7);
        viewIdToIndex.put(R.id.audioRunnerSeekBar, 8);
    }

    public AudioRunnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 9 covers slot 0 plus the eight id-mapped slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    private AudioRunnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the parent constructor's parameters; for example slot 4
        // (audioRunnerImage) and slot 7 (audioRunnerImagePlay) are both image views, so swapping
        // them would still compile but wire the wrong views.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[0], (LinearLayoutCompat) bindings[1],
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[7], (SeekBar) bindings[8],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5]);
        // Clears this view's binding tag now that mapBindings has read it.
        playbackControls.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where the data binding library
        // looks it up for that view.
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
