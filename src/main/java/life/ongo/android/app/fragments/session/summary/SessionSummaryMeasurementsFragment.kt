/*
 * Shows the measurements list for the session whose summary is loaded. onCreateView fetches the
 * session summary view model, sets up the list and observes measurementsState. It then asks the
 * view model to load measurements for the session in the presenter state's current value.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.callbacks.FragmentCallback
import app.di.AppComponent as AppComponentImpl
import app.databinding.SessionSummaryMeasurementsBindingBase
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.viewmodels.SessionSummaryViewModel

class SessionSummaryMeasurementsFragment : Fragment() {

    lateinit var sessionSummaryViewModel: SessionSummaryViewModel
    lateinit var binding: SessionSummaryMeasurementsBindingBase

    companion object {

        const val DEFAULT_VALUE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sessionSummaryViewModel = (OGApplication.component as AppComponentImpl).sessionSummaryProvider.get()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary_measurements, container, false)
        val recyclerView = binding.measurementsRecyclerView
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed.
        sessionSummaryViewModel.measurementsState.observe(viewLifecycleOwner, FragmentCallback(this, 3))

        // The presenter state is read once here, not observed, so a summary that arrives later
        // does not trigger another load.
        val presenter = sessionSummaryViewModel.presenterState.value
        // When no presenter value or session is present yet, an empty id is passed to the load.
        val sessionId = presenter?.session?.objectId ?: ""
        sessionSummaryViewModel.loadMeasurementsPresenter(sessionId)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = getActivity()
        // Only the logo is hidden here, and the other toolbar and navigation settings are left as
        // they are.
        if (activity is OGActivity) {
            activity.setToolbarLogoVisible(false)
        }
    }
}
