/*
 * Implements several unrelated callback interfaces in one class and casts target, per method, to
 * the one type that method needs. The callbacks cover analytics wiring for crash reporting,
 * seek-time conversion, a developer preference click, observer updates and a messaging topic sync
 * trigger. They also cover download progress, task completion forwarding and composer text
 * sending. Only onChanged reads kind; a target of the wrong type makes any method throw
 * ClassCastException.
 */
package app.listeners3

import android.util.Log
import androidx.compose.animation.x
import androidx.compose.ui.graphics.p_2
import androidx.lifecycle.Observer
import androidx.preference.Preference

import com.google.firebase.messaging.FirebaseMessaging
import com.intercom.composer.input.Input
import com.intercom.composer.input.text.SendTextCallback

import topics.TopicSyncer

import breadcrumbs.MediaItemHandler
import breadcrumbs.TimedEventLogger

import cache.BaseFeedViewHolder

import connector.AnalyticsBridge

import crashanalytics.AnalyticsEventListener
import crashanalytics.Observable

import download.DownloadJob
import download.SingleFileDownloader

import events.Event

import extractor.SeekHelper
import extractor.StreamMetadata

import inject.DeferredValue
import inject.ValueProvider

import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager

import listdata.ItemPage

import mediautil.ValueUtil

import java.util.Objects
import java.util.concurrent.TimeUnit

import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment

import tasks.Callback
import tasks.Completion
import tasks.CompletionSource
import tasks.SuccessListener

// Shared listener object; [kind] selects what [onChanged] does.
class ListenerAdapter(val target: Any, val kind: Int) : SeekHelper.TimestampConverter,
  BaseFeedViewHolder.ProgressListener, DeferredValue.Handler, Callback, SuccessListener, SendTextCallback,
  Observer<Any?>, Preference.OnPreferenceClickListener {

  /**
   * Registers a listener on the analytics bridge, first under origin "clx" and then under "crash".
   * If neither call returns a registration, it logs and returns without rewiring any logger.
   */
  override fun onAnalyticsAvailable(p0: ValueProvider) {
    val analyticsEventLogger = target as Observable
    val logger = x.d
    logger.B("AnalyticsConnector now available.")
    val analytics = p0.get() as AnalyticsBridge
    val wrappedAnalytics = p_2(analytics, 3)
    val handler = AnalyticsEventListener()
    var registration = analytics.registerListener("clx", handler)
    if (registration == null) {
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
      }
      registration = analytics.registerListener("crash", handler)
      if (registration != null) {
        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
      }
    }
    if (registration == null) {
      logger.h0("Could not register Firebase Analytics listener; a listener is already registered.", null)
      return
    }
    logger.B("Registered Firebase Analytics listener.")
    val crashlyticsOriginEventLogger = TimedEventLogger(wrappedAnalytics, TimeUnit.MILLISECONDS)
    val breadcrumbHandler = MediaItemHandler()
    // Under one lock on the observable, pending events are copied into the new breadcrumb handler.
    // Both the listener and the observable are then pointed at the same receiver and logger, so
    // the copy and the swap form one step for other code locking that object.
    synchronized(analyticsEventLogger) {
      @Suppress("UNCHECKED_CAST")
      for (item in analyticsEventLogger.pendingEvents as ArrayList<Event>) {
        breadcrumbHandler.add(item)
      }
      handler.breadcrumbReceiver = breadcrumbHandler
      handler.eventLogger = crashlyticsOriginEventLogger
      analyticsEventLogger.breadcrumbReceiver = breadcrumbHandler
      analyticsEventLogger.eventLogger = crashlyticsOriginEventLogger
    }
  }

  /**
   * Converts microseconds to a sample index as sampleRate * p0 / 1000000, clamped to 0 ..
   * totalSamples - 1. For example, 44100 and 1,500,000 give 66150, and a negative time gives 0.
   */
  override fun toFrameIndex(p0: Long): Long =
    ValueUtil.clamp(
      (target as StreamMetadata).sampleRate * p0 / 1000000L,
      0L,
      (target as StreamMetadata).totalSamples - 1L
    )

  /**
   * Opens SessionActivity with a fixed session id and returns true to mark the click as handled.
   */
  override fun onPreferenceClick(p0: Preference): Boolean {
    val fragment = target as DeveloperSettingsFragment
    fragment.startActivity(SessionActivity.createIntent(fragment.context, "debug_b9088935-fb8b-4bbc-9210-ea5195ab75ac"))
    return true
  }

  /**
   * Kind 6 treats target as a function and passes the value straight through. Every other kind
   * feeds PreviewTracksFragment and drops pages that arrive while its view model is not active.
   */
  override fun onChanged(value: Any?) {
    when (kind) {
      6 -> {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any?) -> Any?
        callback(value)
      }
      else -> {
        val fragment = target as PreviewTracksFragment
        val it = value as ItemPage?
        if (fragment.viewModel.isActive()) {
          fragment.adapter.submit(it)
        }
      }
    }
  }

  override fun onSuccess(p0: Any) {
    val firebaseMessaging = target as FirebaseMessaging
    val token = p0 as TopicSyncer
    // Reads a flag while holding the lock of firebaseMessaging.g, falling back to a.g() when c is
    // null.
    val value = synchronized(firebaseMessaging.g) {
      val lockValuesResponse = firebaseMessaging.g
      lockValuesResponse.a()
      val value = lockValuesResponse.c
      if (value != null) value else firebaseMessaging.a.g()
    }
    // A sync is scheduled with zero delay only when the flag is true, the store has a next item
    // and no sync is already running.
    if (value && token.store.peekNext() != null) {
      val syncing = synchronized(token) {
        token.syncing
      }
      if (!syncing) {
        token.scheduleSync(0L)
      }
    }
  }

  /**
   * p0 is the total and p1 the amount done. The percentage is -1 when the total is -1 or 0;
   * otherwise 200 of 800 gives 25.0. Nothing happens when no listener is set.
   */
  override fun onProgress(p0: Long, p1: Long, p2: Long) {
    val progressListener = (target as SingleFileDownloader).progressListener
    if (progressListener == null) {
      return
    }
    (progressListener as DownloadJob.ProgressTracker).update(p0, if (p0 == -1L || p0 == 0L) -1.0f else (100.0f * p1.toFloat()) / p0.toFloat(), p1)
  }

  /**
   * Copies a finished task's outcome into the completion source. A failed task must carry an
   * exception, or requireNonNull throws NullPointerException; the method always returns null.
   */
  override fun onComplete(p0: Completion): Any? {
    val taskCompletionSource = target as CompletionSource
    if (p0.isSuccessful()) {
      taskCompletionSource.setResult(p0.getResult())
    } else {
      taskCompletionSource.setException(Objects.requireNonNull(p0.getException()))
    }
    return null
  }

  /**
   * Hands the target and both arguments to the static TextInputManager.b.
   */
  override fun textToBeSent(p0: Input?, p1: CharSequence?) {
    TextInputManager.b(target as TextInputManager, p0, p1)
  }
}
