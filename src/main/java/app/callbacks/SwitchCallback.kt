/*
 * Dispatches LiveData emissions by the hint given at construction and casts the target and the
 * emitted value to match. Hint 2 forwards the value to a function, 3 drives a refresh spinner, 4
 * feeds a paged library list, and any other hint builds the whole session screen. The session
 * branch wires an adapter, a pager, view fields and listeners onto the fragment, then observes the
 * session status and starts the session. The player event hook does nothing.
 */
package app.callbacks

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import java.lang.ref.WeakReference
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.session.StartSessionClickListener
import session.adapters.SessionElementAdapter
import app.callbacks3.CallbackDispatcher
import app.callbacks3.SessionStateObservers
import ui.library.CatalogItem

class SwitchCallback(private val target: Any, private val hint: Int) :
    ListenerSet.Event<Player.Listener>,
    Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (hint) {

            0x2 -> (target as (Any?) -> Unit).invoke(it)
            // A null or non-Boolean value fails the cast.
            0x3 -> (target as CommunityEntityDetailFragment).binding.refreshLayout.isRefreshing = it as Boolean
            0x4 -> {
                val fragment = target as LibraryFragment
                val list = it as PagedList<CatalogItem>?
                // A list that arrives while a filter is active is dropped, not queued.
                if (fragment.viewModel.hasNoFilters()) {
                    fragment.adapter.submitList(list)
                }
            }
            else -> {
                // Sets up the session pager and its views once the player state is known
                val fragment = target as SessionFragment
                val enabled = it as Boolean
                // Each emission builds a new adapter from the player, the child fragment manager
                // and the lifecycle, with the emitted Boolean as its last argument.
                val adapter = SessionElementAdapter(
                    fragment.exoPlayer,
                    fragment.childFragmentManager,
                    fragment.lifecycle,
                    enabled
                )
                // A WeakReference lets the adapter reach the fragment without keeping it from
                // being garbage collected.
                adapter.fragmentRef = WeakReference(fragment)
                fragment.elementAdapter = adapter
                val currentObject = fragment.sessionManager().session
                // With no current session, the adapter's sessionId is left unset.
                if (currentObject != null) {
                    fragment.elementAdapter.sessionId = currentObject.objectId
                }
                val viewPager = fragment.viewBinding.pager
                fragment.viewPager = viewPager
                // ViewPager2 keeps one page built and attached on each side of the current one.
                viewPager.offscreenPageLimit = 1
                fragment.viewPager.registerOnPageChangeCallback(fragment.pageChangeListener)
                fragment.viewPager.adapter = fragment.elementAdapter
                fragment.viewIndicator = fragment.viewBinding.progressBar
                fragment.overlayView = fragment.viewBinding.indicatorLayout
                fragment.setTextView = fragment.viewBinding.subtitleText
                fragment.roundsTextView = fragment.viewBinding.titleText
                val infoButton = fragment.viewBinding.closeButton
                fragment.infoImageButton = infoButton
                infoButton.setOnClickListener(io.intercom.android.sdk.helpcenter.search.a_2(fragment, 5))
                fragment.sessionManager().visibleElements.observe(fragment.viewLifecycleOwner, CallbackDispatcher(fragment, 5))
                val stateObserver = SessionStateObservers(fragment, 3)
                // A null session id becomes an empty string, and the same id and the isExpert flag
                // go to both the start listener and initializeSession.
                val sessionId = fragment.navArgs.sessionId ?: ""
                val isSaved = fragment.navArgs.isExpert
                fragment.viewBinding.nextText.setOnClickListener(
                    StartSessionClickListener(fragment, sessionId, isSaved)
                )
                val sessionViewModel = fragment.sessionManager()
                // The status observer is attached before initializeSession runs, so statuses set
                // during that call reach stateObserver while the view lifecycle is active.
                sessionViewModel.status.observe(fragment.viewLifecycleOwner, stateObserver)
                sessionViewModel.initializeSession(sessionId, isSaved)
            }
        }
    }

    // The DataTransport event-store step this class also held (Firebase's transport runtime, not
    // served and not used by this app) is not kept.

    override fun invoke(listener: Player.Listener) {
        // ExoPlayer's own playback-parameters event (its private playback info): the served library sends it itself.
    }
}
