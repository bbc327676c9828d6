/*
 * Concrete binding for a community post item: the constructor maps the view tree into a 19-slot
 * array, hands the root and one text view to ConstraintTextBase and keeps four more views in its
 * own fields. Each rebind snapshots and clears mDirtyFlags under the lock, then updates only the
 * views whose bit mask meets the snapshot. No variables are accepted and every bound value is
 * null, so a rebind passes null to TextBindingAdapter for four text views and hides the progress
 * bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import adapters.TextBindingAdapter;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class CommunityPostBinding extends ConstraintTextBase {

	/**
	 * Id-to-slot map for slots 6 through 18; slots 0 to 5 are not listed and are the views whose
	 * tags the constructor clears.
	 */
	public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
	/**
	 * Per-view dirty bits; bit 32 is the invalidate-all bit and is part of every mask tested in
	 * executeBindings, so invalidateAll refreshes every bound view. The -1 start value lasts only
	 * until the constructor calls invalidateAll.
	 */
	public long mDirtyFlags = -1L;
	public final ProgressBar progressBar;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView footerText;

	static {
		VIEWS_BY_ID.put(R.id.communityPostUserAvatar, 6);
		VIEWS_BY_ID.put(R.id.communityPostHeaderContainer, 7);
		VIEWS_BY_ID.put(R.id.communityPostMenuButton, 8);
		VIEWS_BY_ID.put(R.id.communityPostContentTextView, 9);
		VIEWS_BY_ID.put(R.id.communityPostMediaContainer, 10);
		VIEWS_BY_ID.put(R.id.communityPostVideoView, 11);
		VIEWS_BY_ID.put(R.id.communityPostImageView, 12);
		VIEWS_BY_ID.put(R.id.communityPostActionsContainer, 13);
		VIEWS_BY_ID.put(R.id.communityPostLikeButton, 14);
		VIEWS_BY_ID.put(R.id.communityPostAllComment, 15);
		VIEWS_BY_ID.put(R.id.communityPostCommentRecycler, 16);
		VIEWS_BY_ID.put(R.id.communityPostCommentContainer, 17);
		VIEWS_BY_ID.put(R.id.communityPostCommentAvatar, 18);
	}

	public CommunityPostBinding(DataBindingComponent component, View view) {
		// Nineteen slots cover indices 0 to 18: the six views at 0 to 5 plus the thirteen
		// id-mapped views.
		this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, VIEWS_BY_ID));
	}

	private CommunityPostBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Slots 0 and 2 go to the base class as its root layout and text view; slots 1, 3, 4 and 5
		// become this class's own fields below.
		super(component, view, (ConstraintLayout) bindings[0], (TextView) bindings[2]);
		LinearLayout actionsContainer = (LinearLayout) bindings[13];
		AppCompatTextView allCommentText = (AppCompatTextView) bindings[15];
		ConstraintLayout root = (ConstraintLayout) bindings[0];
		ImageView commentAvatar = (ImageView) bindings[18];
		LinearLayout commentContainer = (LinearLayout) bindings[17];
		RecyclerView commentRecycler = (RecyclerView) bindings[16];
		TextView contentText = (TextView) bindings[9];
		LinearLayout headerContainer = (LinearLayout) bindings[7];
		ImageView postImage = (ImageView) bindings[12];
		CheckBox likeButton = (CheckBox) bindings[14];
		FrameLayout mediaContainer = (FrameLayout) bindings[10];
		ImageButton menuButton = (ImageButton) bindings[8];
		ImageView userAvatar = (ImageView) bindings[6];
		TextView label = (TextView) bindings[2];
		StyledPlayerView videoView = (StyledPlayerView) bindings[11];
		rootLayout.setTag(null);
		textView.setTag(null);
		progressBar = (ProgressBar) bindings[1];
		progressBar.setTag(null);
		titleText = (TextView) bindings[3];
		titleText.setTag(null);
		subtitleText = (TextView) bindings[4];
		subtitleText.setTag(null);
		footerText = (TextView) bindings[5];
		footerText.setTag(null);
		// Registers this binding on the root view so the view can be mapped back to it.
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		boolean visible = false;
		long dirtyFlags = 0L;
		boolean hidden = false;
		// Snapshot and clear happen under the lock, so a flag set at the same time by
		// invalidateAll is either taken by this pass or left for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		// 40 is 32 | 8, so both a full invalidate and the visibility bit trigger this block.
		if ((dirtyFlags & 40L) != 0L) {
			// safeUnbox turns the null Boolean into false, so visible stays false and hidden
			// becomes true.
			visible = ViewDataBinding.safeUnbox((Boolean) null);
			if ((dirtyFlags & 40L) != 0L) {
				if (visible) {
					dirtyFlags |= 128L;
				} else {
					dirtyFlags |= 64L;
				}
			}

			if (!visible) {
				hidden = true;
			}
		}

		// 34 is 32 | 2; the text view held by the base class receives null through
		// TextBindingAdapter.
		if ((dirtyFlags & 34L) != 0L) {
			TextBindingAdapter.setText(textView, null);
		}

		// After any invalidateAll hidden is true, so the progress bar ends up GONE.
		if ((dirtyFlags & 40L) != 0L) {
			// 8 is View.GONE, 0 is View.VISIBLE
			progressBar.setVisibility(hidden ? 8 : 0);
		}

		// 36, 48 and 33 pair bit 32 with bits 4, 16 and 1 for the title, subtitle and footer
		// texts.
		if ((dirtyFlags & 36L) != 0L) {
			TextBindingAdapter.setText(titleText, null);
		}

		if ((dirtyFlags & 48L) != 0L) {
			TextBindingAdapter.setText(subtitleText, null);
		}

		if ((dirtyFlags & 33L) != 0L) {
			TextBindingAdapter.setText(footerText, null);
		}

	}

	@Override
	public final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
		return false;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigning rather than or-ing is enough because bit 32 alone matches every mask in
			// executeBindings.
			mDirtyFlags = 32L;
		}

		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables are recognised, so every setVariable call reports false.
		return false;
	}
}
