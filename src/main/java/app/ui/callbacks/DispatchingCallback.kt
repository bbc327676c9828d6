/*
 * Routes callbacks from several interfaces to one target, and uses kind to pick the behavior where
 * an interface has more than one use. g updates fragment views from observed values, and invoke
 * forwards to a listener. execute calls cleanUp on the target, onComplete passes it to
 * IntentHandler, and the preference click shows a snackbar. Most methods cast target to the type
 * they expect, so a mismatched target throws ClassCastException.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.a0_2
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android.R
import blocks.BlockRunner
import com.google.android.exoplayer2.s
import com.google.android.exoplayer2.x
import events.EventDispatcher
import intents.IntentHandler
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunityFragment
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.payments.PaymentFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import listeners.EventListener
import paging.PageData
import app.ui.SnackbarHelper
import storage.Store
import tasks.CompletionListener
import tasks.Operation

class DispatchingCallback(val target: Any, val kind: Int) : BlockRunner.Block,
	EventDispatcher.Listener, com.google.android.exoplayer2.source.rtsp.b_2.a_2, CompletionListener,
	a0_2<Any?>, Preference.OnPreferenceClickListener {

	override fun g(param: Any?) {
		when (kind) {
			// Kind 6 submits each new page of data to the community adapter.
			6 -> {
				val fragment = target as CommunityFragment
				fragment.adapter.submit(param as PageData)
			}
			7 -> {
				val fragment = target as HomeFragment
				val layout: SwipeRefreshLayout = fragment.binding.swipeRefreshLayout
				layout.isRefreshing = param as Boolean
			}
			8 -> {
				val fragment = target as PaymentFragment
				val view: View = fragment.binding.progressBar
				val isLoading = param as Boolean
				// GONE rather than INVISIBLE, so a hidden progress bar takes no layout space.
				view.visibility = if (!isLoading) View.GONE else View.VISIBLE
			}
			else -> {
				val fragment = target as PreviewTracksFragment
				// Every kind other than 6, 7 and 8 lands here. A null value leaves the icon
				// unchanged.
				val visible = param as Boolean?
				if (visible != null) {
					val view: ImageView = fragment.requireBinding().playingIcon
					var visibility = View.VISIBLE
					if (!visible) {
						// Stop the preview before its indicator is hidden
						if (fragment.player().isPlaying()) {
							fragment.player().setTrack(null)
						}
						visibility = View.GONE
					}
					view.visibility = visibility
				}
			}
		}
	}

	override fun invoke(param: Any?) {
		when (kind) {
			// Kind 2 passes the target to the listener's onMediaMetadataChanged. Every other kind
			// calls onEvent with no argument.
			2 -> {
				val metadata = target as s
				(param as x.c_2).onMediaMetadataChanged(metadata)
			}
			else -> (param as EventListener).onEvent()
		}
	}

	override fun execute(): Any? {
		return (target as Store).cleanUp()
	}

	override fun onPreferenceClick(preference: Preference): Boolean {
		val fragment: Fragment = target as DeveloperSettingsFragment
		// With as?, a host that is not an OGActivity skips the snackbar, but the click is still
		// reported as handled.
		val activity = fragment.activity as? OGActivity

		if (activity != null) {
			SnackbarHelper.showSnackbar(
				activity,
				R.id.ogActivityTop,
				"This is a long message that takes up two lines.",
				true,
				SnackbarIcon.FAILURE,
				"Undo"
			)
		}

		return true
	}

	override fun onComplete(operation: Operation) {
		IntentHandler.handle(target as Intent)
	}

}
