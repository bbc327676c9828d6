/*
 * Shows a finished session's summary in a RecyclerView, lets the user capture or pick photos and
 * videos, and shares the top summary item as an image. onCreateView must run first: it takes the
 * view model and review manager from the app component, builds MediaOptionsActivityResultHelper,
 * registers four result launchers with that helper's callbacks, inflates the layout and starts
 * loading the summary. The SessionSummaryView callbacks then forward either to the view model or
 * to one of those launchers. The camera callbacks first create a temporary Uri and store it in the
 * view model's errorState before launching. onResume passes the session's title and id to k_2.D
 * and asks the review manager whether to prompt.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.x
import androidx.compose.foundation.text.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

import app.callbacks3.FragmentEventCallbacks

import com.google.android.gms.measurement.internal.w_2

import app.databinding.SessionSummaryBinding as FragmentSessionSummaryBinding

import livedata.setValueIfMutable

import app.di.AppComponent

import io.intercom.android.sdk.homescreen.CommunityQuickActionClickListener

import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.session_summary.MediaOptionsActivityResultHelper
import life.ongo.android.app.adapters.session_summary.SessionSummaryView
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.managers.ReviewRequestManager
import life.ongo.android.app.viewmodels.SessionSummaryViewModel

import app.ongo.clicklisteners.ActionClickListener

import app.ui.setColoredTitle

/**
 * Acts as the SessionSummaryView, so its callbacks receive the summary screen's actions.
 */
class SessionCompleteV2Fragment : Fragment(), SessionSummaryView {

    /**
     * Every lateinit field is assigned in onCreateView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSessionSummaryBinding
    lateinit var activityResultHelper: MediaOptionsActivityResultHelper
    lateinit var takePictureResult: ActivityResultLauncher<Uri>
    lateinit var takeVideoResult: ActivityResultLauncher<Uri>
    lateinit var galleryImageResult: ActivityResultLauncher<String>
    lateinit var galleryVideoResult: ActivityResultLauncher<String>
    lateinit var viewModel: SessionSummaryViewModel
    lateinit var reviewManager: ReviewRequestManager

    /**
     * Read lazily from the fragment's arguments and used for sessionCompleteId, sessionTitle and
     * sessionObjectId.
     */
    val navArgs by navArgs<SessionCompleteV2FragmentArgs>()

    override fun showTitle(healthDataId: String) {
        viewModel.deleteProgressMedia(healthDataId)
    }

    override fun onClose() {
        // GetContent restricted to image MIME types, with the result going to
        // galleryImageCallback.
        galleryImageResult.launch("image/*")
    }

    override fun onSave() {
        galleryVideoResult.launch("video/*")
    }

    override fun onDiscard() {
        // The coroutine waits until the lifecycle is at least STARTED before it builds the Uri and
        // opens the camera.
        lifecycleScope.launchWhenStarted {
            val uri = activityResultHelper.createTempUri("videos", ".mp4")
            // The view model receives the Uri before the camera is asked to write the video into
            // it.
            viewModel.errorState.setValueIfMutable(uri)
            takeVideoResult.launch(uri)
        }
    }

    override fun onRetry() {
        lifecycleScope.launchWhenStarted {
            val uri = activityResultHelper.createTempUri("images", ".png")
            viewModel.errorState.setValueIfMutable(uri)
            takePictureResult.launch(uri)
        }
    }

    override fun showStats(type: String?, id: String?) {
        // Passes the nav controller and a direction built from type and id to x.Y.
        x.Y(
            findNavController(),
            SessionSummaryFragmentDirections.actionSessionSummary(type, id)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (OGApplication.getComponent() as AppComponent).apply {
            viewModel = sessionSummaryProvider.get()
            reviewManager = managerProvider.get()
        }
        // Must follow the component block, because the helper takes the view model that it
        // assigns.
        activityResultHelper = MediaOptionsActivityResultHelper(requireContext(), viewModel)
        // registerForActivityResult has to be called before the fragment reaches STARTED, which
        // onCreateView satisfies.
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

        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_session_summary,
            container,
            false
        )
        with(binding.recyclerView) {
            setHasFixedSize(false)
            context.apply {
                layoutManager = LinearLayoutManager(context)
                // Leaves room below the last item so it can scroll clear of the bottom buttons.
                val extraBottom = w_2.l(144, context)
                // Lets items draw into the added bottom padding instead of being clipped at it.
                clipToPadding = false
                setPadding(0, 0, 0, extraBottom)
            }
        }

        binding.reloadButton.setOnClickListener(ActionClickListener(this, 9))
        binding.doneButton.setOnClickListener(CommunityQuickActionClickListener(this, 4))
        viewModel.presenterState.observe(viewLifecycleOwner, FragmentEventCallbacks(this, 3))
        // The summary is looked up by the sessionCompleteId navigation argument.
        viewModel.loadSessionSummary(navArgs.sessionCompleteId, false)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val sessionTitle = navArgs.sessionTitle
        val sessionObjectId = navArgs.sessionObjectId

        // The map gets a key only for each non-null argument, in insertion order; for example, a
        // null title and a session id of "abc" give just {session=abc}.
        k_2.D(
            "session-outro",
            LinkedHashMap<String, Any>()
                .apply {
                    sessionTitle?.also { put("title", it) }
                    sessionObjectId?.also { put("session", it) }
                }
        )

        // Runs on every resume, with the session object id as the review id.
        reviewManager.showReviewPrompt(
            navController = findNavController(),
            reviewContext = ReviewContext.SESSION_COMPLETION,
            reviewId = sessionObjectId
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_session_summary, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuSessionSummaryShare -> {
                // Null when item 0 has no laid-out view holder, for example when it is scrolled
                // off screen; nothing is then shared, but the item is still reported as handled.
                val view = binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView
                view?.let {
                    // ARGB_8888 takes four bytes per pixel, so a 1080 by 1200 item needs about 5.2
                    // MB, and a zero width or height makes createBitmap throw.
                    val bitmap = Bitmap.createBitmap(
                        it.width,
                        it.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    it.draw(canvas)

                    // No activity is started when the helper returns null.
                    activityResultHelper.shareBitmap(bitmap)?.also {
                        startActivity(it)
                    }
                }
                return true;
            }

            else -> {
                // Returning false lets other handlers process unknown items.
                return false;
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A host that is not an AppCompatActivity skips every step below.
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.apply {
            setColoredTitle(requireContext(), R.string.session_complete)
        }
        appCompatActivity?.supportActionBar?.apply {
            show()
        }
        appCompatActivity?.window?.apply {
            // Zero clears all system UI visibility flags, so any earlier fullscreen or
            // hidden-navigation state is undone.
            decorView?.systemUiVisibility = 0
        }
        appCompatActivity?.supportActionBar?.apply {
            // The up arrow is hidden after the action bar is shown.
            setDisplayHomeAsUpEnabled(false)
        }
    }
}
