/*
 * Routes LiveData observer updates and swipe-to-refresh events to one target object, with `kind`
 * choosing how `target` is cast and used. `onChanged` hands auth states to `MainActivity` for kind
 * 1 and passes values to a function for kind 2. For every other kind, including 3, it treats the
 * value as a loading flag for a `SessionPreviewFragment`. `onRefresh` handles kind 3 as a
 * notifications refresh and every other kind as a track-list refresh. `target` is cast on each
 * call, so it must be of the type that `kind` expects, or the cast throws.
 */
package app.callbacks2

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.concurrent.ScheduledFuture
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.viewmodels.HomeViewModel
import livedata.LiveDataUtils as StateUtils

class ForwardingCallback(
        @JvmField val target: Any,
        @JvmField val kind: Int // 1=MainActivity handleAuthState, 2=lambda forwarder, 3=HomeNotificationsFragment refresh, other=SessionPreviewFragment loading state / PreviewTracksFragment refresh
) :
    Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    // The coroutine library's own future-cancelling handle this class also held (kotlinx
    // internals, not used by this app) is not kept.

    override fun onChanged(value: Any?) {
        // The cast depends on `kind` alone, so an observer created with kind 3 takes the `else`
        // branch here.
        when (kind) {
            1 -> MainActivity.handleAuthState(target as MainActivity, value as OGAuthState)
            2 -> {
                val callback = target as Function1<Any?, Unit>
                callback.invoke(value)
            }
            else -> {
                val fragment = target as SessionPreviewFragment
                val loading = value as Boolean
                // With loading = true, only the indicator is visible, and the list and both
                // buttons are GONE. With false, the reverse holds.
                fragment.binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
                fragment.binding.previewRecyclerView.visibility = if (!loading) View.VISIBLE else View.GONE
                fragment.binding.startButton.visibility = if (!loading) View.VISIBLE else View.GONE
                fragment.binding.markAsCompletedButton.visibility = if (loading) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            3 -> {
                val fragment = target as HomeNotificationsFragment
                val model: HomeViewModel = fragment.viewModel
                // If no data source exists yet, nothing is invalidated. `isRefreshing` is still
                // set to false, so the spinner stops either way.
                model.homeNotificationDataSourceFactory.dataSource?.invalidate()
                StateUtils.update(model.isRefreshing, false)
            }
            else -> {
                val fragment = target as PreviewTracksFragment
                val model = fragment.viewModel
                // Exactly one of the two factories' sources is invalidated: the filtered one while
                // a search query exists, and the expert one otherwise.
                val dataSource = if (model.hasSearchQuery()) {
                    model.filteredTrackFactory.getDataSource()
                } else {
                    model.expertTrackFactory.getDataSource()
                }
                dataSource?.invalidate()
            }
        }
    }

}
