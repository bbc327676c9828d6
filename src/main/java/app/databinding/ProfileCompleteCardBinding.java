/*
 * Concrete card binding that shows descriptionText and summaryText in two TextViews. Each setter
 * stores its string, sets its dirty bit under the lock, notifies the property change and requests
 * a rebind; executeBindings then snapshots and clears the flags and pushes only the changed
 * strings through TextBindingAdapter. invalidateAll sets bit 8, which both masks include, so it
 * refreshes both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R;

public final class ProfileCompleteCardBinding extends ProfileCompleteBindingBase {

	/**
	 * Slots 3 to 6 come from view ids; slots 0, 1 and 2 are the root and the two text views whose
	 * tags the constructor clears.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Bit 2 marks the description, bit 4 the summary and bit 8 a full refresh; the -1 start value
	 * is replaced by 8 in the constructor.
	 */
	public long mDirtyFlags = -1L;
	public final TextView descriptionView;
	public final TextView summaryView;

	static {
		sViewsWithIds.put(R.id.profileDataWorkoutTimestamp, 3);
		sViewsWithIds.put(R.id.profileCompleteCardContainer, 4);
		sViewsWithIds.put(R.id.profileCompleteImageView, 5);
		sViewsWithIds.put(R.id.profileCompleteMoreButton, 6);
	}

	public ProfileCompleteCardBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
	}

	private ProfileCompleteCardBinding(DataBindingComponent component, View view, Object[] bindings) {
		// The base class receives slots 4, 0, 5 and 6 as its container, root layout, image and
		// more button.
		super(component, view, (LinearLayout) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[5], (ImageButton) bindings[6]);
		LinearLayout cardContainer = (LinearLayout) bindings[4];
		ConstraintLayout root = (ConstraintLayout) bindings[0];
		ImageView completeImage = (ImageView) bindings[5];
		ImageButton moreButtonView = (ImageButton) bindings[6];
		FrameLayout timestampContainer = (FrameLayout) bindings[3];
		descriptionView = (TextView) bindings[1];
		descriptionView.setTag(null);
		summaryView = (TextView) bindings[2];
		summaryView.setTag(null);
		rootLayout.setTag(null);
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void setSummaryText(String summaryText) {
		// The field is written before the flag is set, so the rebind scheduled below reads the new
		// value.
		this.summaryText = summaryText;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}

		notifyPropertyChanged(69);
		requestRebind();
	}

	@Override
	public final void setSubtitleText(String subtitleText) {
	}

	@Override
	public final void setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}

		notifyPropertyChanged(73);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		// Both strings are read after the snapshot, so a pass uses the latest values; only the
		// masks decide which view is written.
		String description = descriptionText;
		String summary = summaryText;
		// Example: after setDescriptionText alone the snapshot is 2, so 2 & 10 is nonzero and the
		// description view updates, while 2 & 12 is zero and the summary view is left as it was.
		if ((dirtyFlags & 10L) != 0L) {
			TextBindingAdapter.setText(descriptionView, description);
		}

		if ((dirtyFlags & 12L) != 0L) {
			TextBindingAdapter.setText(summaryView, summary);
		}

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
			// Bit 8 alone matches both masks 10 and 12, so one value is enough to rewrite both
			// texts.
			mDirtyFlags = 8L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
