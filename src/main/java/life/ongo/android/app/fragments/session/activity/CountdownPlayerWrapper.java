package life.ongo.android.app.fragments.session.activity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;

import life.ongo.android.app.fragments.session.SessionCallbacks;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;

/**
 * Copies every setPlayWhenReady(enabled) value into the session view model's trackingEnabled before passing it on
 * to the wrapped player.
 */
public final class CountdownPlayerWrapper extends ForwardingPlayer {
    public final CountdownElementFragment fragment;

    public CountdownPlayerWrapper(ExoPlayer player, CountdownElementFragment countdownElementFragment) {
        super(player);
        this.fragment = countdownElementFragment;
    }

    @Override
    public final void setPlayWhenReady(boolean enabled) {
        // The callbacks are read from the fragment on every call instead of being cached, so the
        // view model in use at call time is the one that gets updated.
        SessionCallbacks sessionCallbacks = this.fragment.callbacks;
        PlaybackPositionViewModel playbackPositionViewModel = null;
        if (sessionCallbacks != null) {
            playbackPositionViewModel = sessionCallbacks.getSessionViewModel();
        }
        // If either the callbacks or their view model is null, the flag write is skipped, but the
        // call below still reaches the player.
        if (playbackPositionViewModel != null) {
            playbackPositionViewModel.trackingEnabled = enabled;
        }
        // Delegation happens after the flag write and whatever the null checks found, so the
        // wrapped player receives every request.
        super.setPlayWhenReady(enabled);
    }
}
