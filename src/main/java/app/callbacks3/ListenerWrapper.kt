/*
 * Wraps a target object and, by kind, routes player-listener, subscription, task-completion,
 * lifecycle-observer and preference-click callbacks to it. Each method casts target to the type
 * its branch expects, so an instance works only for the callbacks matching how it was built. A
 * mismatched target fails with ClassCastException. No state is kept apart from the two constructor
 * fields.
 */
package app.callbacks3

import androidx.preference.Preference
import app.home.adapters.HomeCardAdapter
import app.ui.actions.Observer
import com.onesignal.OneSignal
import deferred.Event
import deferred.PendingSubscriber
import deferred.Subscriber
import exoutils.ExoUtils
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.managers.ReviewContext
import providers.Observable
import tasks.Callback
import tasks.Completion
import helpers.SearchUtil
import java.util.concurrent.CountDownLatch

// kind selects which of the shared callbacks this instance performs on target.
class ListenerWrapper(@JvmField val target: Any,
                      @JvmField val kind: Int) : ExoUtils.Listener, Subscriber, Callback, OneSignal.u_2,
    androidx.lifecycle.Observer<Any?>, Preference.OnPreferenceClickListener {

  /**
   * Kind 0 reads isLoading from the PlayerState target and reports that one value through both
   * loading callbacks, in this order. Every other kind ignores target and calls onEvent on value.
   */
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val state = this.target as PlayerState
        val listener = value as com.google.android.exoplayer2.x.c_2
        listener.onLoadingChanged(state.isLoading)
        listener.onIsLoadingChanged(state.isLoading)
      }
      else -> (value as Observer).onEvent()
    }
  }

  override fun addListener(dispose: Event) {
    val observable = this.target as Observable
    // Locking the observable makes the pending check, the queueing and the forwarding one step
    // against any other block synchronized on the same object.
    synchronized(observable) {
      if (observable.subscriber is PendingSubscriber) {
        // While the subscriber is still pending, the event is also kept in pendingEvents. In
        // either case it is then passed to the current subscriber.
        observable.pendingEvents.add(dispose)
      }
      observable.subscriber.addListener(dispose)
    }
  }

  override fun onChanged(value: Any?) {
    when (kind) {
      // Kind 6 hands value to the target function. Any other kind treats target as a HomeFragment.
      6 -> {
        @Suppress("UNCHECKED_CAST")
        val function = this.target as Function1<Any?, Any?>
        function.invoke(value)
      }
      else -> {
        val fragment = this.target as HomeFragment
        (value as List<*>?).let {
          when (it) {
            // A null list shows the error state. A non-null list, even an empty one, hides the
            // error and installs a fresh adapter.
            null -> fragment.showError(true)
            else -> {
              fragment.showError(false)
              // setHasStableIds runs inside apply, before the adapter is attached, because
              // RecyclerView rejects that change once the adapter has observers.
              fragment.binding.recyclerView.adapter = HomeCardAdapter(it).apply {
                setHasStableIds(true)
                clickListener = fragment
              }
            }
          }
        }
      }
    }
  }

  /**
   * Each completion counts the latch down once, so a waiter on a latch created with count 3
   * resumes after the third call. The result is always null.
   */
  override fun onComplete(completion: Completion): Any? {
    (target as CountDownLatch).countDown()
    return null
  }

  override fun onPreferenceClick(preference: Preference): Boolean {
    val fragment = this.target as DeveloperSettingsFragment
    fragment.settingsManager.showReviewPrompt(SearchUtil.forFragment(fragment), ReviewContext.DEBUG, "")
    // Returning true marks the click as handled.
    return true
  }
}
