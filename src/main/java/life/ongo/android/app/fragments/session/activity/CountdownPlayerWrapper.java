package life.ongo.android.app.fragments.session.activity;

import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.o_2;

import life.ongo.android.app.fragments.session.SessionCallbacks;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;

/**
 * Copies every K(enabled) value into the session view model's trackingEnabled before passing it on
 * to the wrapped player.
 */
public final class CountdownPlayerWrapper extends o_2 {
    public final CountdownElementFragment fragment;

    public CountdownPlayerWrapper(b0_2 player, CountdownElementFragment countdownElementFragment) {
        super(player);
        this.fragment = countdownElementFragment;
    }

    @Override
    public final void K(boolean enabled) {
        SessionCallbacks sessionCallbacks = this.fragment.callbacks;
        PlaybackPositionViewModel playbackPositionViewModel = null;
        if (sessionCallbacks != null) {
            playbackPositionViewModel = sessionCallbacks.getSessionViewModel();
        }
        // Skipped when callbacks are unset or give no view model; the superclass call below still
        // runs.
        if (playbackPositionViewModel != null) {
            playbackPositionViewModel.trackingEnabled = enabled;
        }
        super.K(enabled);
    }
}
