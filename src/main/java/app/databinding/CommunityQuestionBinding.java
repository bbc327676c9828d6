/*
 * Binds a question card layout. The constructor resolves 20 view slots from the root and keeps the
 * six views found by tag. Each executeBindings pass writes text into five TextViews and a
 * visibility into the progress bar, but only for the views whose bit is set in mDirtyFlags. No
 * variable can be set and field changes are ignored, so invalidateAll, which the constructor
 * calls, is the only source of dirty bits in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;

public final class CommunityQuestionBinding extends CardTextBinding  {

    /**
     * Maps layout ids to their slots in the array that mapBindings fills. Slots 0 to 6 are not
     * listed here; they are the root and the bound views, which the constructor reads directly.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionUserAvatar, 7);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionHeaderContainer, 8);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionMoreButton, 9);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionDescriptionTextView, 10);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionMediaContainer, 11);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionVideoView, 12);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionImageView, 13);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionActionsContainer, 14);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionUpvoteButton, 15);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionAllAnswer, 16);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionAnswerRecycler, 17);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionRespondContainer, 18);
        sViewIds.put(app.ongo.client.android.R.id.communityQuestionCommentAvatar, 19);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x80.
     */
    public long mDirtyFlags = -1L;

    public CommunityQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: one more than the highest slot, 19, in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a bit set while this pass runs stays
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String subtitle = null;
        String title = null;
        String name = null;
        String time = null;
        String body = null;

        int visibleInt = 0;
        boolean visibleBool = false;
        // 0x90 is bit 0x10 plus the full-rebind bit 0x80. Each later mask likewise pairs one
        // view's bit with 0x80, so a pass after invalidateAll rewrites every view.
        if ((dirtyFlags & 0x90L) != 0L) {
            visibleBool = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 0x90L) != 0L) {
                dirtyFlags |= (visibleBool ? 0x200L : 0x100L);
            }
            // 0 is View.VISIBLE and 8 is View.GONE, chosen from visibleBool.
            visibleInt = (visibleBool ? 0 : 8);
        }

        if ((dirtyFlags & 0x84L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 0x81L) != 0L) {
            TextBindingAdapter.setText(this.subtitleText, subtitle);
        }

        if ((dirtyFlags & 0x90L) != 0L) {
            this.progressBar.setVisibility(visibleInt);
        }

        if ((dirtyFlags & 0x88L) != 0L) {
            TextBindingAdapter.setText(this.nameText, name);
        }

        if ((dirtyFlags & 0xa0L) != 0L) {
            TextBindingAdapter.setText(this.timeText, time);
        }

        if ((dirtyFlags & 0x82L) != 0L) {
            TextBindingAdapter.setText(this.bodyText, body);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags, and true again after
            // each invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x80L;
        }
        // The flags are set before requestRebind so that the scheduled pass sees the 0x80 bit.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no observed field changed, so no rebind follows
        // from a field change.
        return false;
    }

    private CommunityQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2]

    );
        // Clears the tags that mapBindings used to find the bound views.
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag( null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag( null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag( null);
        this.bodyText = (TextView) bindings[6];
        this.bodyText.setTag( null);
        // Registers this binding on the root view so it can be looked up from that view.
        // invalidateAll comes last so the first pass runs only after every field is assigned.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    public final ProgressBar progressBar;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView bodyText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variable is accepted; returning false reports the id as unknown.
        return false;
    }
}
