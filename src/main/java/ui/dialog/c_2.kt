/*
 * Routes clicks by code `c` to six actions, casting `d` to the screen or holder that code expects.
 * Besides handing off to static helpers, it reloads an offline screen by track id. It also passes
 * a paused-transition string for the run tracker, reveals its lap button, and answers no on a
 * yes/no element.
 */
package ui.dialog

import android.view.View
import androidx.recyclerview.widget.e_2
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.homescreen.HomeFragment
import life.ongo.android.app.adapters.session_preview.holder.FeatureFlagHolder
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment

// Shared click handler: c selects the action, d is the object it acts on.
class c_2(
    @JvmField val d: Any,
    @JvmField val c: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (c) {
            0 -> ArticleFragment.q0(d as ArticleFragment, view)
            1 -> HomeFragment.r0(d as HomeFragment, view)
            2 -> {
                val holder = d as FeatureFlagHolder
                // When the holder's `libraryFragment` is null, nothing happens.
                holder.libraryFragment?.onDismiss()
            }
            3 -> {
                val fragment = d as DordaToFragment
                // The offline panel is hidden before the reload starts, using the track id from
                // the fragment's nav arguments.
                fragment.binding.offlineContainer.visibility = View.GONE
                fragment.viewModel.loadDordaTo(fragment.navArgs.trackId)
            }
            4 -> {
                val fragment = d as RunTrackerMapFragment
                // The transition string is sent only while the fragment has a context, but the lap
                // button step below runs either way.
                val context = fragment.context
                if (context != null) {
                    e_2.g(
                        "app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.RUN_TRACKER_TRANSITION_PAUSED",
                        context
                    )
                }
                // Only a GONE button is revealed; an INVISIBLE one keeps its state.
                if (fragment.binding.lapButton.visibility == View.GONE) {
                    fragment.binding.lapButton.visibility = View.VISIBLE
                }
            }
            else -> (d as YesNoElementFragment).selectAnswer(false)
        }
    }
}
