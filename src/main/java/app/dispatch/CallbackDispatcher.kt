/*
 * Routes callbacks from three interfaces through one object. Committed IME content becomes a
 * receive-content request on a view. Lifecycle observer updates are applied to one of several
 * screens, or to a service, chosen by kind. Each branch casts target to the type it needs, so
 * target and kind must be paired correctly or the cast throws ClassCastException. Player listener
 * events are accepted and ignored.
 */
package app.dispatch

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import com.google.android.exoplayer2.util.ListenerSet

import androidx.paging.PagedList
import notifications.HomeNotificationItem

import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2EmailFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.settings.DownloadSettingsFragment
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.services.android.OGRunTrackerService

// Shared callback object for several screens; [kind] selects what [onChanged] does.
class CallbackDispatcher(val target: Any, val kind: Int) : InputConnectionCompat.OnCommitContentListener,
  ListenerSet.Event<Any?>, androidx.lifecycle.Observer<Any?> {

  /**
   * Wraps the IME content in a ClipData and hands it to the view's receive-content pipeline. It
   * returns true only when performReceiveContent gives back null, meaning the receivers consumed
   * all of it. It returns false when some content is left over or the permission request fails.
   */
  override fun onCommitContent(opts: InputContentInfoCompat, placement: Int, keyEvent: Bundle?): Boolean {
    val view = target as View
    var extras = keyEvent
    // Flag 1: the IME asks for read access to the content URI.
    if (Build.VERSION.SDK_INT >= 25 && (placement and 1) != 0) {
      try {
        opts.requestPermission()
      } catch (e: Exception) {
        Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", e)
        return false
      }
      // The caller's bundle is copied rather than changed, so adding the content info extra leaves
      // the IME's own bundle untouched.
      if (extras == null) {
        extras = Bundle()
      } else
        extras = Bundle(extras)
      // The platform InputContentInfo is attached only on this permission path, under the key
      // androidx uses for it.
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", opts.unwrap() as InputContentInfo)
    }
    val clip = ClipData(opts.description, ClipData.Item(opts.contentUri))
    // ContentInfoCompat.Builder picks the platform builder on 31 and later itself.
    val result = ContentInfoCompat.Builder(clip, 2)
    result.setLinkUri(opts.linkUri)
    result.setExtras(extras)
    return ViewCompat.performReceiveContent(view, result.build()) === null
  }

  /**
   * Each kind casts target and value to its own types, and any kind not listed falls through to
   * the run tracker branch.
   */
  override fun onChanged(value: Any?) {
    when (kind) {
      7 -> {
        val fragment = target as DownloadSettingsFragment
        @Suppress("UNCHECKED_CAST")
        val it = value as List<life.ongo.android.app.downloads.SessionDownload>?
        fragment.adapter.submitList(it)
      }
      4 -> {
        val fragment = target as HomeNotificationsFragment
        @Suppress("UNCHECKED_CAST")
        val it = value as PagedList<HomeNotificationItem>?
        fragment.notificationsAdapter.submitList(it)
      }
      5 -> {
        val fragment = target as OnboardingV2EmailFragment
        // The value is a remaining time in milliseconds; a null value throws here.
        val it = value as Long
        // A negative remaining time means the wait is over, so the resend button is enabled again.
        if (it < 0) {
          fragment.binding.secondaryButton.isEnabled = true
          fragment.binding.secondaryButton.setText(R.string.onboarding_v2_email_resend)
        } else {
          // Rounds down to whole seconds, so 4500 ms shows 4, while the button stays disabled.
          val seconds = Math.floor(it / 1000.0).toInt()
          val text = fragment.getString(R.string.onboarding_v2_email_resend_time, seconds)
          fragment.binding.secondaryButton.isEnabled = false
          fragment.binding.secondaryButton.text = text
        }
      }
      6 -> {
        val fragment = target as ProfileFragment
        val it = value as Boolean
        fragment.binding.refreshLayout.isRefreshing = it
      }
      3 -> {
        val fragment = target as CommunitySearchFragment
        // Sort codes 1 to 3 map to labels; null or any other code leaves the current label
        // unchanged.
        val id: Int? = when (value as Int?) {
          1 -> R.string.community_search_sort_latest
          2 -> R.string.community_search_sort_popular
          3 -> R.string.community_search_sort_commented
          else -> null
        }
        if (id != null) {
          fragment.binding.sortText.setText(id)
        }
      }
      else -> {
        // Broadcasts the audio guide state from the service, using the service as the context that
        // sends it, with the state under the "audio" extra.
        val broadcaster = target as OGRunTrackerService
        val audio = value as AudioGuideRunner
        val intent = Intent()
        intent.setAction("app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_AUDIO_UPDATE")
        intent.putExtra("audio", audio)
        broadcaster.sendBroadcast(intent)
      }
    }
  }

  /**
   * Does nothing for every event it receives.
   */
  override fun invoke(p0: Any) {
    // An ExoPlayer listener event that the served 2.19.1 raises itself (private there); no app code
    // queues this one.
  }
}
