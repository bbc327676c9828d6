/*
 * Gathers several small callback roles into one class, keyed by target and kind. It acts as a
 * media source factory that builds one reader for a format held in target, and as a preference
 * click handler that opens support. It is also a LiveData observer, a player listener event, and a
 * guarded block that reschedules stored contexts. Every method casts target to the type its role
 * needs.
 */
package app.listeners

import android.net.Uri

import androidx.lifecycle.Observer
import androidx.preference.Preference

import app.callbacks3.PlayerState
import app.decoding.DecoderFactory
import app.decoding.DecodingReader
import app.events.ListenerRegistry
import app.media.MediaLoader
import app.media.MediaReader
import app.media.MediaSourceFactory
import app.sync.SyncGuard

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue

import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.settings.HelpSettingsFragment

/** Shared callback; [kind] selects which body [onChanged] and [invoke] run for [target]. */
class MultiplexingListener(
  val target: Any?,
  val kind: Int,
) : MediaSourceFactory, SyncGuard.GuardedBlock, ListenerRegistry.Event, MediaLoader.Factory,
  Observer<Any?>, Preference.OnPreferenceClickListener {

  /**
   * The URI and header map are ignored; the readers depend only on the format in target.
   */
  override fun createMediaSources(p1: Uri?, p2: Map<String?, String?>?): Array<MediaReader> =
    createMediaSources()

  fun createMediaSources(): Array<MediaReader> {
    val format = target as com.google.android.exoplayer2.n_2
    val factory = DecoderFactory.DEFAULT
    // Always returns a single reader: a decoding reader when the default factory supports the
    // format, otherwise the exoplayer fallback.
    return arrayOf(
      if (factory.supportsFormat(format)) {
        DecodingReader(factory.createDecoder(format), format)
      } else {
        com.google.android.exoplayer2.source.e_2.b_2(format)
      }
    )
  }

  override fun onPreferenceClick(p0: Preference): Boolean {
    val fragment = target as HelpSettingsFragment
    // Returning true marks the click as handled.
    fragment.tracker.openSupport(fragment.activity)
    return true
  }

  override fun onChanged(p0: Any?) {
    when (kind) {
      5 -> {
        (target as CommunityShareFragment).binding.setSelectedFlag((p0 as Boolean).not())
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any?) -> Unit
        callback(p0)
      }
    }
  }

  override fun invoke(p1: Any?) {
    when (kind) {
      // Kind 1 reports the suppression reason; every other kind treats target as a cue list.
      1 -> {
        val playerState = (target as PlayerState)
        p1 as Player.Listener
        p1.onPlaybackSuppressionReasonChanged(playerState.suppressionReason)
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val cues = (target as List<Cue>)
        (p1 as Player.Listener).onCues(cues)
      }
    }
  }

  override fun execute(): Any? {
    val rescheduler = target as EventRescheduler
    // Every stored context is handed back to the scheduler with the same second argument.
    for (context in rescheduler.store.loadContexts()) {
      rescheduler.scheduler.schedule(context, 1)
    }
    // The block yields no result, so null is returned.
    return null
  }
}
