package life.ongo.android.app.fragments.settings;

import android.text.Editable;
import android.text.TextWatcher;

import livedata.LiveDataExtensions;

import life.ongo.android.app.viewmodels.TrackSearchViewModel;

public final class TrackNameTextWatcher implements TextWatcher {
    public final PreviewTracksFragment fragment;

    public TrackNameTextWatcher(PreviewTracksFragment previewTracksFragment) {
        this.fragment = previewTracksFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean isEmpty = false;
        // A null sequence is treated as non-empty and sets searchActive to TRUE; only a
        // zero-length sequence, such as after deleting the last character, sets it to FALSE.
        if (charSequence != null && charSequence.length() == 0) {
            isEmpty = true;
        }
        // The view model is fetched from the fragment on each change rather than being held by
        // this watcher.
        TrackSearchViewModel viewModel = this.fragment.getViewModel();
        if (isEmpty) {
            LiveDataExtensions.setValueIfNew(viewModel.searchActive, Boolean.FALSE);
            return;
        }
        LiveDataExtensions.setValueIfNew(viewModel.searchActive, Boolean.TRUE);
    }
}
