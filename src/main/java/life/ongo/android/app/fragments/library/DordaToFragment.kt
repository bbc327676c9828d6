/*
 * Shows a program track preview. onCreateView takes the view model and feature-flag client from
 * the app component, sets up the list, starts loading by the nav-arg track id, and observes the
 * loading, presenter and enrollment LiveData. Presenter and loading changes invalidate the options
 * menu, so onCreateOptionsMenu checks the reset flag and enrollment again each time. The library
 * callbacks go through the view model: onBack toggles favorites and reports the bookmark state,
 * onDismiss fetches a share URL and opens a chooser, and clipboard changes show a snackbar. A
 * reset task set from outside runs when enrollment turns true and again when the view is
 * destroyed.
 */
package life.ongo.android.app.fragments.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.compose.animation.x
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.callbacks3.FragmentStateObserver
import app.listeners.DispatchingCallback
import directions.MediaSelectionSheet
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.devcycle.sdk.android.api.DVCClient
import app.databinding.DordaToBinding
import app.di.AppComponent
import java.util.TimerTask
import javax.inject.Inject
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.utils.ClipboardWatcher
import life.ongo.android.app.viewmodels.DordaToViewModel
import livedata.setValueIfMutable
import app.ui.showSnackbar

class DordaToFragment : Fragment(), LibraryNavigationListener, ClipboardWatcher.ClipboardListener, LibraryResetListener {

    /**
     * Run when enrollment turns true and again in onDestroyView; null means nothing is pending.
     */
    private var pendingTask: TimerTask? = null
    val navArgs: DordaToFragmentArgs by navArgs()

    override fun setPendingResetTask(task: TimerTask?) {
        pendingTask = task
    }

    override fun onBack() {

        // Favorites are updated before the snackbar reads isCompleted, so the message uses
        // whatever presenter value is current at that moment; a null presenter shows no snackbar.
        viewModel.setFavorites(navArgs.trackId)

        // notify user of program being bookmarked

        viewModel.presenterLiveData.value?.let { presenter ->
            val isTrackBookmarked = presenter.isCompleted

            (activity as? OGActivity)?.apply {
                showSnackbar(
                    viewId = R.id.ogActivityTop,
                    message = if (isTrackBookmarked) "Added to your Bookmarks." else "Removed from your Bookmarks.",
                    icon = SnackbarIcon.CHECK,
                    duration = 5000)
            }
        }
    }

    override fun onDismiss() {
        viewModel.getShareUrl(navArgs.trackId)

        // Null URLs are ignored, and after launching the chooser the observer resets the LiveData
        // to null, so the same URL does not open a second chooser.
        viewModel.shareUrlLiveData.observe(viewLifecycleOwner) { url ->
            url?.let {
                val context = requireContext()
                val intent = Intent(Intent.ACTION_SEND)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, it)
                val chooser = Intent.createChooser(intent, null)
                // Assigning flags replaces any flags the chooser intent already had with NEW_TASK
                // and CLEAR_TOP.
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(chooser)
                viewModel.shareUrlLiveData.setValueIfMutable(null)
            }
        }
    }

    override fun onClipboardChanged() {

        // show snackbar "Link copied"

        (activity as? OGActivity)?.apply {
            showSnackbar(
                R.id.ogActivityTop,
                "Link Copied.",
                false,
                SnackbarIcon.CHECK,
                duration = 5000)
        }
    }

    /** The start button opens the preview of the program's next session. */
    fun onStartButtonClick(presenter: DordaToPresenter) {
        // Returns without navigating when the presenter has no track or no session at
        // sessionIndex.
        val session = presenter.programTrack?.findSessionAtIndex(presenter.sessionIndex) ?: return
        // The third argument is true only when isPremium is exactly false; a null isPremium passes
        // false.
        x.Y(findNavController(), MediaSelectionSheet.toSessionDirections(navArgs.trackId, session.objectId,
            presenter.programTrack.isPremium == false, false, session, navArgs.isExpert))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModel: DordaToViewModel

    @Inject
    lateinit var dvcClient: DVCClient

    lateinit var binding: DordaToBinding

    lateinit var clipboardUtil: ClipboardWatcher

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The reset menu is inflated only when the PROGRAM_RESET flag value is true and ctaState
        // reports enrollment; a null presenter or ctaState counts as not enrolled. The cast throws
        // ClassCastException if the flag value is not a Boolean.
        if (!(dvcClient.j(OGFeatureFlags.PROGRAM_RESET.id).value as Boolean) || viewModel.presenterLiveData.value?.ctaState?.isTrackEnrolled != true) {
            // this logic allows us to show/hide the program reset icon
            menu.clear() // Hide menu items
        } else {
            inflater.inflate(R.menu.menu_program_preview_reset, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (OGApplication.getComponent() as AppComponent).let {
            // Both fields are filled from the app component here, before any observer or click
            // listener below uses them.
            viewModel = it.dordaToViewModelProvider.get()
            dvcClient = it.devCycleClientProvider.get()
        }

        clipboardUtil = ClipboardWatcher(requireContext(), this)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_preview, container, false)

        binding.reloadButton.setOnClickListener {
            // Retries the same load with the same nav args.
            viewModel.loadDordaTo(trackId = navArgs.trackId, isExpert = navArgs.isExpert)
        }

        binding.previewRecyclerView.apply {
            // if the size of the RecyclerView won't change (ever),
            // then enable the following setting which will likely improve
            // performance.
            setHasFixedSize(false)

            // use a linear layout manager; other layouts may require other
            // unit setup.

            layoutManager = LinearLayoutManager(context)

            // start the postponed enter transition once the list has been measured
            viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, this@DordaToFragment))
        }

        // Each loading change runs onCreateOptionsMenu again, so the reset item follows the
        // current state; the presenter observer below does the same.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.isLoading.observe(viewLifecycleOwner, FragmentStateObserver(this, 3))

        viewModel.presenterLiveData.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.presenterLiveData.observe(viewLifecycleOwner, DispatchingCallback(this, 4))

        // Setting the value back to false consumes the signal, so the pending task runs once per
        // true emission.
        viewModel.isEnrolledLiveData.observe(viewLifecycleOwner) { isEnrolled ->
            if (isEnrolled) {
                pendingTask?.run()
                viewModel.isEnrolledLiveData.setValueIfMutable(false)
            }
        }

        viewModel.loadDordaTo(trackId = navArgs.trackId, isExpert = navArgs.isExpert)

        // Added here and removed in onDestroyView, so the listener lasts only as long as the view.
        clipboardUtil.clipboardManager.addPrimaryClipChangedListener(clipboardUtil.changeRelay)

        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onDestroyView() {

        // Any pending reset task runs before the view is torn down.
        pendingTask?.run()

        clipboardUtil.clipboardManager.removePrimaryClipChangedListener(clipboardUtil.changeRelay)

        // Clearing the presenter means a recreated view starts with no preview until loadDordaTo
        // posts a new one.
        viewModel.presenterLiveData.setValueIfMutable(value = null)
        super.onDestroyView()
    }

    /**
     * Waits for the first layout in which the list has a nonzero size, then removes itself, so it
     * starts the transition at most once.
     */
    class LayoutListener(private val view: View, private val fragment: DordaToFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.startPostponedEnterTransition()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the transition once the posted runnable runs, without waiting for LayoutListener.
        view.post {
            startPostponedEnterTransition()
        }
        activity?.apply {
            (this as? OGActivity)?.apply {
                setToolbarLogoVisible(false)
                setToolbarContainerVisible(true)

                setBottomNavigationVisible(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu clicks are not handled (false) while loading, or when isPreviewReady is true.
        if (viewModel.isLoading.value == true || viewModel.isPreviewReady) {
            return false
        }

        return when (item.itemId) {
            R.id.menuProgramReset -> {
                // The reset option sheet opens only if the view model reports not enrolled, but
                // the item is consumed either way.
                if (!viewModel.isEnrolled) {
                    ProgramResetOptionFragment(this).show(requireActivity().supportFragmentManager, "Program Reset Option")
                }
                true
            }
            else -> {
                false
            }
        }
    }
}
