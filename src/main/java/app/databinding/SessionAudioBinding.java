/*
 * Binds an audio element view that follows the VideoPlayerBinding contract but drives only two of
 * its variables: playing sets the progress bar's visibility, and videoTitle sets the text of
 * durationText. Each of those setters stores its value, ORs a bit into dirtyFlags and requests a
 * rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views whose bits are set. The other inherited setters just store their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import adapters.TextBindingAdapter;
import app.ongo.client.android.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public final class SessionAudioBinding extends VideoPlayerBinding {

	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		// Only the player view is looked up by id; the root, progress bar and duration text at
		// slots 0 to 2 have no entry here.
		viewIndexes.put(R.id.sessionAudioElement, 3);
	}

	public long dirtyFlags = -1L;
	public final ProgressBar progressBar;

	public SessionAudioBinding(DataBindingComponent bindingComponent, View rootView) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, viewIndexes));
	}

	private SessionAudioBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
		super(bindingComponent, rootView, (StyledPlayerView) bindings[3], (TextView) bindings[2]);

		((ConstraintLayout) bindings[0]).setTag(null);
		// The progress bar is not passed to the superclass, so it is kept in this class's own
		// field.
		progressBar = (ProgressBar) bindings[1];
		progressBar.setTag(null);
		durationText.setTag(null);
		rootView.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and resetting under the lock means a setter that runs during binding leaves
			// its bit for the next pass instead of losing it.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		String videoTitle = this.videoTitle;
		Boolean playing = this.playing;
		int playingViewGONEViewVISIBLE;
		// Flag bits: 1 = videoTitle, 2 = playing, 4 = full rebind
		long playingDirty = dirtyFlags & 6;
		boolean playingValue = false;
		if (playingDirty != 0) {
			// A null playing unboxes to false, so the bar gets 8 (View.GONE); true gives 0
			// (View.VISIBLE).
			playingValue = ViewDataBinding.safeUnbox(playing);
			if (playingDirty != 0) {
				dirtyFlags |= playingValue ? 16 : 8;
			}

			if (playingValue) {
				playingViewGONEViewVISIBLE = 0;
			} else {
				playingViewGONEViewVISIBLE = 8;
			}
		} else {
			playingViewGONEViewVISIBLE = 0;
		}

		if ((dirtyFlags & 6) != 0) {
			progressBar.setVisibility(playingViewGONEViewVISIBLE);
		}

		if ((dirtyFlags & 5) != 0) {
			TextBindingAdapter.setText(durationText, videoTitle);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0L) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 4 makes executeBindings apply both playing and videoTitle on the next pass.
			dirtyFlags = 4L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void setPlaying(Boolean playing) {
		this.playing = playing;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 2;
		}

		notifyPropertyChanged(26);
		requestRebind();
	}

	@Override
	public final void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 1;
		}

		notifyPropertyChanged(73);
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 26 and 73 are the same ids the setters pass to notifyPropertyChanged; a value of the
		// wrong type throws ClassCastException on the cast.
		if (26 == variableId) {
			setPlaying((Boolean) variable);
		}
		else if (73 == variableId) {
			setVideoTitle((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * The audio layout has none of the video player's controls, loading view or texts, so these
	 * values are only kept.
	 */
	@Override
	public final void setControlsVisible(Boolean controlsVisible) {
		this.controlsVisible = controlsVisible;
	}

	@Override
	public final void setLoadingVisible(Boolean loadingVisible) {
		this.loadingVisible = loadingVisible;
	}

	@Override
	public final void setPlayButtonVisible(Boolean playButtonVisible) {
		this.playButtonVisible = playButtonVisible;
	}

	@Override
	public final void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	@Override
	public final void setContentSubtitle(String contentSubtitle) {
		this.contentSubtitle = contentSubtitle;
	}

	@Override
	public final void setContentDescription(String contentDescription) {
		this.contentDescription = contentDescription;
	}

	/**
	 * Inflates fragment_session_audio_element and binds it.
	 */
	public static SessionAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater,
		        R.layout.fragment_session_audio_element, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
