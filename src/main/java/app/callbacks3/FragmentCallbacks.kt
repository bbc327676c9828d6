/*
 * Collects unrelated callbacks in one class: fragment observers and handlers that cast owner to
 * their screen, plus a Crashlytics task continuation that ignores owner. Only onChanged reads
 * kind. Kind 2 passes the value to a function owner, and any other kind toggles a loading overlay
 * on the onboarding create screen. onRefresh and onPreferenceClick each expect their own owner
 * type, and invoke does nothing.
 */
package app.callbacks3

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.Player
import java.io.File
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.onboardingv2.OnboardingV2CreateFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import app.ui.showSnackbar

class FragmentCallbacks : com.google.android.exoplayer2.util.ListenerSet.Event<Any>, com.google.android.gms.tasks.Continuation<Any?, Any?>, Observer<Any?>, SwipeRefreshLayout.OnRefreshListener,
    Preference.OnPreferenceClickListener {

    val owner: Any
    val kind: Int

    constructor(owner: Any, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    override fun onChanged(it: Any?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val function = owner as (Any?) -> Unit
                function.invoke(it)
            }
            else -> {
                val owner = owner as OnboardingV2CreateFragment
                val isLoading = it as Boolean
                // True shows the overlay, while false uses GONE so it takes no layout space. A
                // null value throws at the Boolean cast.
                owner.binding.frameLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onRefresh() {
        val owner = owner as CommunitySearchFragment
        // Invalidating the data source makes the paged search results reload; if no list has been
        // posted, the call is skipped.
        owner.viewModel.pagedList.value?.dataSource?.invalidate()
    }


    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment: Fragment = owner as DeveloperSettingsFragment
        // If the host is not an OGActivity or the fragment is detached, no snackbar shows, but the
        // click is still reported as handled.
        val activity = fragment.activity as? OGActivity
        activity
            ?.showSnackbar(
                viewId = R.id.ogActivityTop,
                message = "Maintenance time reserved for next Friday from 10:00am to 12:00pm.",
                icon = SnackbarIcon.WARNING,
                actionText = "close"
            )
        return true
    }


    override fun invoke(listener: Any) {
        // ExoPlayer's own tracks-changed event (its private player state): the served library sends it itself.
    }

    /**
     * On success, the enqueue is logged, the report file taken from the result is deleted, and
     * true is returned; a failed delete is only logged. The result is read only after
     * isSuccessful, so a failed task produces a warning with its exception and false.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        return if (task.isSuccessful) {
            val reportData = task.result as com.google.firebase.crashlytics.internal.common.b0_2
            val logger = com.google.firebase.crashlytics.internal.Logger.getLogger()
            logger.B("Crashlytics report successfully enqueued to DataTransport: " + reportData.c())
            val reportFile: File = reportData.b()
            if (reportFile.delete()) {
                logger.B("Deleted report file: " + reportFile.path)
            } else {
                logger.h0("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            true
        } else {
            Log.w("FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport", task.exception)
            false
        }
    }

}
