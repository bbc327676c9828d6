/*
 * Shows a completed session's summary in a RecyclerView and connects the summary view model to the
 * camera, video recorder and gallery pickers. onCreateView must run first. It fetches the view
 * model, builds the media helper around it, registers four activity-result launchers, inflates the
 * layout, observes presenter state and starts loading the summary. The SessionSummaryView
 * callbacks later use those launchers, navigate to the progress-media screen, or ask the view
 * model to delete media, and picker results return through the helper's callbacks. The share menu
 * item draws the first list row into a bitmap and passes it to the helper for sharing.
 */
package life.ongo.android.app.fragments.session.summary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import app.di.AppComponent as AppComponentImpl
import app.callbacks3.FragmentListener
import app.ui.SnackbarHelper
import livedata.LiveDataUtils
import app.databinding.SessionSummaryBaseBinding
import com.google.android.gms.measurement.internal.w_2
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.library.holder.ActionClickListener
import life.ongo.android.app.adapters.session_summary.MediaOptionsActivityResultHelper
import life.ongo.android.app.adapters.session_summary.SessionSummaryView
import life.ongo.android.app.viewmodels.SessionSummaryViewModel

class SessionSummaryFragment : Fragment(), SessionSummaryView {

    lateinit var viewModel: SessionSummaryViewModel
    lateinit var binding: SessionSummaryBaseBinding
    lateinit var activityResultHelper: MediaOptionsActivityResultHelper

    private val args by navArgs<SessionSummaryFragmentArgs>()
    lateinit var takePictureResult: ActivityResultLauncher<Uri>
    lateinit var takeVideoResult: ActivityResultLauncher<Uri>
    lateinit var galleryImageResult: ActivityResultLauncher<String>
    lateinit var galleryVideoResult: ActivityResultLauncher<String>

    companion object {

        const val DEFAULT_STATE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh lookup happens on every view creation, and it must come before the helper below,
        // which takes this view model.
        viewModel = (OGApplication.component as AppComponentImpl).sessionSummaryProvider.get()

        val context = requireContext()
        // The launchers registered next get their callbacks from this helper, so every capture or
        // pick result reaches the view model through it.
        activityResultHelper = MediaOptionsActivityResultHelper(context, viewModel)

        // TakePicture and CaptureVideo write into the Uri passed at launch and report success as a
        // Boolean, while GetContent takes a MIME type and returns the chosen content Uri or null.
        takePictureResult = registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            activityResultHelper.takePictureCallback()
        )
        takeVideoResult = registerForActivityResult(
            ActivityResultContracts.CaptureVideo(),
            activityResultHelper.takeVideoCallback()
        )
        galleryImageResult = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            activityResultHelper.galleryImageCallback()
        )
        galleryVideoResult = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            activityResultHelper.galleryVideoCallback()
        )

        // The root is inflated unattached because the fragment manager attaches the view that
        // onCreateView returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary, container, false)
        val recyclerView = binding.recyclerView
        // Passing false makes RecyclerView re-measure itself when adapter contents change instead
        // of assuming a constant size.
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not receive duplicate updates.
        viewModel.presenterState.observe(viewLifecycleOwner, FragmentListener(this, 4))

        // A "sessionId" string in the raw arguments wins; the safe-args sessionCompleteId is used
        // only when that key is absent or there are no arguments. The same id drives both reload
        // and the initial load.
        val sessionCompleteId = arguments?.getString("sessionId") ?: args.sessionCompleteId
        binding.reloadButton.setOnClickListener(SessionSummaryClickListener(this, sessionCompleteId))
        // Loading starts after the observer is attached, so its result is delivered to this view.
        viewModel.loadSessionSummary(sessionCompleteId, false)
        binding.doneButton.setOnClickListener(ActionClickListener(this, 9))

        // Without this flag the two menu callbacks below are never called.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * The temporary .mp4 Uri is stored in the view model's errorState before the recorder is
     * launched, so the location is recorded before anything is written there. launchWhenCreated
     * holds the block until the lifecycle is at least CREATED, and lifecycleScope cancels it when
     * the fragment is destroyed.
     */
    override fun onDiscard() {
        lifecycleScope.launchWhenCreated {
            val uri = activityResultHelper.createTempUri("videos", ".mp4")
            LiveDataUtils.update(viewModel.errorState, uri)
            takeVideoResult.launch(uri)
        }
    }

    override fun showStats(
        sourceUrl: String,
        sourceType:String
    ) {
        // The arguments go in a plain Bundle, so these two key strings are what the destination
        // fragment receives.
        val bundle = bundleOf("sourceUrl" to sourceUrl, "sourceType" to sourceType)
        findNavController().navigate(R.id.sessionSummaryProgressMediaFragment, bundle)
    }

    /**
     * This follows the same order as onDiscard, but for a still image stored as a .png under
     * "images" and captured with TakePicture.
     */
    override fun onRetry() {
        lifecycleScope.launchWhenCreated {
            val uri = activityResultHelper.createTempUri("images", ".png")
            LiveDataUtils.update(viewModel.errorState, uri)
            takePictureResult.launch(uri)
        }
    }

    /**
     * Any image type can be picked, and the chosen Uri, or null on cancel, goes to the helper's
     * gallery image callback.
     */
    override fun onClose() {
        galleryImageResult.launch("image/*")
    }

    override fun onSave() {
        galleryVideoResult.launch("video/*");
    }

    /**
     * The id is passed straight to the view model and nothing in the view changes here.
     */
    override fun showTitle(healthDataId:String) {
        viewModel.deleteProgressMedia(healthDataId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_session_summary, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item returns true even when nothing was shared, so the event is consumed;
        // other items return false so another handler can take them.
        return when (item.itemId) {
            R.id.menuSessionSummaryShare -> {
                val recyclerView = binding.recyclerView
                // Only the row at adapter position 0 is captured. The lookup returns null when
                // that row is not laid out, for example when the list is empty, and then nothing
                // is shared.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(0)
                if (viewHolder != null) {
                    val view = viewHolder.itemView
                    if (view != null) {
                        // The bitmap matches the row's current size, and ARGB_8888 uses four bytes
                        // per pixel, so a 1080×600 row takes about 2.6 MB.
                        val bitmap = Bitmap.createBitmap(view.width, view.height,
                            Bitmap.Config.ARGB_8888);
                        val canvas = Canvas(bitmap);
                        view.draw(canvas);
                        val sharingIntent = activityResultHelper.shareBitmap(bitmap);
                        // The helper can return null, and in that case no share activity is
                        // started.
                        if (sharingIntent!=null) {
                            startActivity(sharingIntent);
                        }
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar setup depends on the host activity, and any other host is left unchanged.
        val activity = activity
        if (activity is OGActivity) {
            activity.setToolbarLogoVisible(false)
            activity.setToolbarContainerVisible(true)
            activity.setBottomNavigationVisible(false)
        } else if (activity is SessionActivity) {
            val actionBar = activity.getSupportActionBar()
            if (actionBar!=null) {
                actionBar.show()
                actionBar.setElevation(w_2.k(0f, activity))
                // The up arrow stays hidden on this screen.
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
            SnackbarHelper.setColoredTitle(activity, requireContext(), R.string.session_summary_title)
        }

    }
}
