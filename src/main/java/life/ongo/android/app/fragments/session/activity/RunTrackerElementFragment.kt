/*
 * Shows one run tracker step of a session: it fills a data-bound layout from its fragment
 * arguments, loads an icon, and reports the element to the host through callbacks each time it
 * resumes. The title argument feeds both the secondary text and the onActivityAdded call, and the
 * parcelable metaData supplies the goal label. A successful result for REQUEST_CODE_RUN_TRACKER
 * advances to the next element.
 */
package life.ongo.android.app.fragments.session.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.ongo.clicklisteners.MultiTargetClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.TextActionBinding as FragmentSessionRunTrackerElementBinding
import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData

class RunTrackerElementFragment : BaseElementFragment() {

    private lateinit var binding: FragmentSessionRunTrackerElementBinding
    /**
     * Set in onCreateView from the metaData argument; it stays null when that argument is missing,
     * and primaryText is then null too.
     */
    var trackSessionMetaData: RunTrackerTrackSessionMetaData? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or a non-OK result is ignored, so the session moves on only after
        // the tracker reports success.
        if (requestCode == REQUEST_CODE_RUN_TRACKER && resultCode == Activity.RESULT_OK) {
            callbacks?.next()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentSessionRunTrackerElementBinding>(
            inflater, R.layout.fragment_session_run_tracker_element, container, false
        ).also {
            it.secondaryText = arguments?.getString("title")
            trackSessionMetaData =
                arguments?.getParcelable("metaData")
            it.primaryText =
                trackSessionMetaData?.goal?.goalLabel()
        }

        val iconUrl: String? = arguments?.getString("imageUrl")
        Glide.with(this)
            .load(iconUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.iconView)

        binding.actionButton.setOnClickListener(
            MultiTargetClickListener(
                this,
                6
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Missing arguments become empty strings, so the callback always gets non-null values;
        // because this runs in onResume, it fires again on every return to the fragment.
        callbacks?.onActivityAdded(
            title = arguments?.getString("title") ?: "",
            elementType = arguments?.getString("elementType") ?: "",
            elementId = arguments?.getString("elementId") ?: ""
        )
    }

    companion object

}
const val REQUEST_CODE_RUN_TRACKER = 1
