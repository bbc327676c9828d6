/*
 * Publishes the audio guide's duration, position and playing flag. It then reposts itself on the
 * manager's handler to run again one second later.
 */
package life.ongo.android.app.managers

import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner

/**
 * While the run's audio guide plays, publishes its position once a second. notifyAudioGuide posts
 * the first tick; pausing, stopping or the end of the audio removes the pending one.
 */
class TickRunnable(private val manager: RunTrackerManager) : Runnable {
    override fun run() {
        val player = manager.player
        manager.audioGuideData.postValue(AudioGuideRunner(player?.duration, player?.currentPosition, player?.isPlaying))
        // A null handler ends the ticking, since nothing reposts the runnable.
        manager.handler?.postDelayed(this, 1000)
    }
}
