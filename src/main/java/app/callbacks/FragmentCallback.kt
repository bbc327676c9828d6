/*
 * Holds an untyped target and an int hint and implements four callback interfaces. Each method
 * casts the target to the fragment it serves, and the refresh handler also branches on the hint to
 * choose between two fragments. Refresh asks a view model to reload, the observer switches between
 * a measurements list and a progress bar, the preference click shows a feedback snackbar, and the
 * player event hook does nothing.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.SnackbarHelper
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.session_summary.SessionSummaryMeasurementsAdapter
import life.ongo.android.app.fragments.community.CommunityFragment
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryMeasurementsFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

class FragmentCallback(
    private val target: Any,
    private val hint: Int
) : SwipeRefreshLayout.OnRefreshListener,
    Observer<Any?>,
    Preference.OnPreferenceClickListener,
    com.google.android.exoplayer2.util.ListenerSet.Event<com.google.android.exoplayer2.analytics.AnalyticsListener> {

    // The event time is not used
    constructor(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime, target: Any, hint: Int) : this(target, hint)

    /** Pull-to-refresh */
    override fun onRefresh() {
        // Only hint 1 selects CommunityFragment; any other value, including 0, treats the target
        // as HomeFragment, and a target of the wrong type fails the cast with ClassCastException.
        when (hint) {
            0x1 -> (target as CommunityFragment).viewModel.invalidateFeed()
            else -> (target as HomeFragment).viewModel.loadCards(true)
        }
    }

    /** Shows the measurements list once loaded, the progress bar while empty */
    override fun onChanged(it: Any?) {
        target as SessionSummaryMeasurementsFragment
        @Suppress("UNCHECKED_CAST")
        it as Map<OGMeasurementType, OGHealthData>
        // A null value fails the non-null Map cast; an empty map hides the list and shows the
        // progress bar, and any earlier adapter stays attached.
        target.binding.measurementsRecyclerView.visibility =
            if (it.isNotEmpty()) View.VISIBLE else View.GONE
        target.binding.progressBar.visibility =
            if (it.isNotEmpty()) View.GONE else View.VISIBLE
        // Each non-empty emission builds a fresh adapter, so the list always shows the latest map.
        if (it.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val adapter = SessionSummaryMeasurementsAdapter(it as Map<life.ongo.android.app.models.api.health.OGMeasurementType, life.ongo.android.app.models.api.health.OGHealthData>, true)
            target.binding.measurementsRecyclerView.adapter = adapter
        }
    }

    /** Preference click (developer settings → feedback) */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val frag = target as DeveloperSettingsFragment
        val activity = frag.activity

        // No snackbar appears when the fragment is detached or hosted by another activity, but the
        // click is still reported as handled.
        if (activity is OGActivity) {
            SnackbarHelper.showSnackbarDefaults(
                activity,
                R.id.ogActivityTop,
                "Thank you for your feedback!"
            )
        }
        return true
    }

    override fun invoke(listener: com.google.android.exoplayer2.analytics.AnalyticsListener) {
        // ExoPlayer's own analytics events (its private collector state): the served library sends them itself.
    }
}
