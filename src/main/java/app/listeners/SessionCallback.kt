/*
 * Renders a SessionPreviewFragment each time an observed presenter arrives. A null value is
 * ignored. EmptyPresenter.EMPTY switches the screen to its offline state. Any other presenter sets
 * the button labels and may override the session's premium flag. It then builds and attaches a
 * SessionPreviewAdapter. A shared BooleanRef asks for SessionActivity to be launched at most once,
 * on the first non-empty presenter that sees it set. The ListenerSet invoke does nothing.
 */
package app.listeners

import android.view.View
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.util.ListenerSet
import kotlin.jvm.internal.Ref.BooleanRef
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.community.holder.DispatchClickListener
import life.ongo.android.app.adapters.session_preview.EmptyPresenter
import life.ongo.android.app.adapters.session_preview.SessionPreviewAdapter
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.fragments.library.SessionPreviewFragment

/**
 * Shared implementation of several single-method callbacks; [owner] and [data] are the values
 * each callback works on.
 */
class SessionCallback(@JvmField val owner: Any, @JvmField val data: Any) :
        ListenerSet.Event<Any>, androidx.lifecycle.Observer<Any?> {

    // The ExoPlayer track-selection factory and the DataTransport event-store steps this class
    // also held (library-private code of ExoPlayer and of Firebase's transport runtime, not used by
    // this app) are not kept.

    override fun onChanged(o: Any?) {

        // The owner and data casts throw ClassCastException unless they were given a
        // SessionPreviewFragment and a BooleanRef.
        val fragment = owner as SessionPreviewFragment
        val play = data as BooleanRef
        val presenter = o as SessionPreviewPresenter?

        if (presenter == null) {
            // A null emission leaves the current screen untouched.
            return
        }
        if (presenter == EmptyPresenter.EMPTY) {
            fragment.binding.offlineContainer.setVisibility(View.VISIBLE)
            // Detaching the adapter drops any preview rows left from an earlier emission.
            fragment.binding.previewRecyclerView.setAdapter(null)

            fragment.binding.startButton.setVisibility(View.GONE)
            fragment.binding.markAsCompletedButton.setVisibility(View.GONE)
        } else {
            // A shown header selects the "completed"/"restart" labels, otherwise the "mark as
            // completed"/"start" labels.
            if (presenter.showHeader) {
                fragment.binding.markAsCompletedButton.setText(R.string.session_completed)
                fragment.binding.startButton.setText(R.string.session_restart)
            } else if (!presenter.showHeader) {
                fragment.binding.markAsCompletedButton.setText(R.string.session_mark_as_completed)
                fragment.binding.startButton.setText(R.string.start)
            }

            val session = presenter.session
            // parseBoolean ignores case, so a premium argument of "no" forces isPremium false,
            // while "TRUE" or an empty argument keeps the session's value.
            if (session != null) {
                // a non-empty "false" argument overrides the session's premium flag
                session.isPremium = if (fragment.args.premium.isNotEmpty() && !java.lang.Boolean.parseBoolean(fragment.args.premium)) java.lang.Boolean.parseBoolean(fragment.args.premium) else session.isPremium
            }
            val downloader = fragment.downloadManager
            val viewModel = fragment.viewModelFactory
            val adapter = SessionPreviewAdapter(
                    downloader, presenter,
                    viewModel)
            // The adapter is stored on the fragment and wired to it as listener before it is
            // attached.
            fragment.adapter = adapter
            adapter.listener = fragment

            if (play.element) {
                if (session != null) {
                    val sessionId = session.objectId
                    if (sessionId != null) {
                        val comsubId = fragment.args.isComsub
                        // The activity starts with request code 1.
                        fragment.startActivityForResult(
                                SessionActivity.createIntent(
                                fragment.requireContext(),
                                sessionId,
                                comsubId
                        ), 1)
                    }
                }
                // The flag is cleared even when the session or its id was null, so later emissions
                // never launch.
                play.element = false
            }

            fragment.binding.previewRecyclerView.setAdapter(adapter)
            // Each emission replaces the start button's listener with one bound to the newest
            // presenter.
            fragment.binding.startButton.setOnClickListener(DispatchClickListener(presenter, fragment, 2))
        }
    }

    /**
     * The empty body makes ListenerSet events a no-op here.
     */
    override fun invoke(o: Any) {
        // ExoPlayer's own listener event (its private player state): the served library sends it itself.
    }
}
