/*
 * Shows a session preview chosen by the navigation arguments, loading it through
 * SessionPreviewViewModel and rendering it through LiveData observers. onCreateView takes its
 * dependencies from the application component, wires the reload and mark-as-completed buttons, a
 * download-progress observer and a clipboard listener, and then starts either the expert or the
 * regular preview load. The listener callbacks toggle favorites and show a bookmark snackbar
 * (onBack), fetch and share a link (onDismiss), and confirm a copied link (onClipboardChanged).
 * onActivityResult handles the return from SessionActivity. The clipboard listener and the forever
 * observer registered in onCreateView are removed again in onDestroyView.
 */
package life.ongo.android.app.fragments.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.callbacks2.ForwardingCallback
import app.listeners.SessionCallback
import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.LinearLayoutManager

import app.ongo.client.android.R

import app.databinding.SessionPreviewBinding

import app.di.AppComponent

import livedata.setValueIfMutable

import app.ui.showSnackbar as showSnackbarDefaults

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.profile.holder.ProfileClickListener
import life.ongo.android.app.adapters.session_preview.SessionPreviewAdapter
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.downloads.DownloadManager
import life.ongo.android.app.downloads.SessionDownload as DownloadProgress
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.utils.ClipboardWatcher
import life.ongo.android.app.viewmodels.MediaPlayerViewModel
import life.ongo.android.app.viewmodels.SessionPreviewViewModel

class SessionPreviewFragment : Fragment(), LibraryNavigationListener, ClipboardWatcher.ClipboardListener {

    lateinit var viewModel: SessionPreviewViewModel

    lateinit var viewModelFactory: MediaPlayerViewModel

    val args: SessionPreviewFragmentArgs by navArgs()
    private val navArgs: SessionPreviewFragmentArgs get() = args

    lateinit var binding: SessionPreviewBinding
    lateinit var adapter: SessionPreviewAdapter

    lateinit var clipboardUtil: ClipboardWatcher
    lateinit var downloadManager: DownloadManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.let {
            it.setToolbarLogoVisible(false)
            it.setToolbarContainerVisible(true)
            it.setBottomNavigationVisible(false)
        }
    }

    override fun onBack() {
        if (navArgs.isSingle) {
            // isSingle chooses between the track and session favorite calls. Both calls are keyed
            // by sessionId.
            viewModel.setFavoritesTrack(navArgs.sessionId)
        } else {
            viewModel.setFavorites(navArgs.sessionId)
        }
        // If there is no presenter value yet, or showActions is null, the method returns with no
        // snackbar. Otherwise showActions picks the message: true gives "Added to your
        // Bookmarks.", false gives "Removed from your Bookmarks."
        val sessionPreviewPresenter = viewModel.sessionPreview.value as SessionPreviewPresenter?
        val addedToBookmarks = sessionPreviewPresenter?.showActions ?: return
        (activity as? OGActivity)?.showSnackbarDefaults(
            R.id.ogActivityTop,
            if (addedToBookmarks) {
                "Added to your Bookmarks."
            } else {
                "Removed from your Bookmarks."
            },
            icon = SnackbarIcon.CHECK,
            duration = 5000,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the component is of another type, this cast throws ClassCastException.
        val appComponent = OGApplication.component as AppComponent
        viewModel = appComponent.sessionPreviewViewModel()
        viewModelFactory = appComponent.schedulerProvider.get()
        downloadManager = appComponent.downloadsProvider.get()
        clipboardUtil = ClipboardWatcher(requireContext(), this)
        binding = DataBindingUtil.bind<SessionPreviewBinding>(
            inflater.inflate(R.layout.fragment_session_preview_v2, container, false)
        )!!
        binding.previewRecyclerView.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
        }
        binding.reloadButton.setOnClickListener {
            viewModel.loadSessionPreview(
                navArgs.trackId,
                navArgs.sessionId,
                navArgs.isSingle
            )
        }
        // This observer is bound to viewLifecycleOwner, so it is removed with the view. The
        // download observer below is not.
        viewModel.loading.observe(viewLifecycleOwner, ForwardingCallback(this, 0))
        // observeForever is not tied to any lifecycle. onDestroyView looks the LiveData up again
        // by the same sessionId to remove the observer. A null result means no observer is added.
        downloadManager.observeProgress(navArgs.sessionId)?.observeForever(downloadObserver)
        val onMarkAsCompleted: () -> Unit = {
            viewModel.completeSession()
        }
        // The stored completion opens its summary; onActivityResult then reloads the completed state.
        val showSummary = Observer<String?> { completeId ->
            completeId ?: return@Observer
            // The request code is 1. onActivityResult does not check request codes, so every
            // result takes the same path.
            startActivityForResult(SessionActivity.createIntent(requireContext(), completeId, isMarkAsCompleted = true), 1)
        }
        binding.markAsCompletedButton.setOnClickListener {
            // The click first goes to the ProfileClickListener and then to completeSession.
            ProfileClickListener(this, showSummary, 2).onClick(it)
            onMarkAsCompleted()
        }
        // The callback gets a mutable holder seeded from navArgs.autoPlay rather than a fixed
        // value.
        val autoPlay = Ref.BooleanRef().apply { element = navArgs.autoPlay }
        viewModel.sessionPreview.observe(viewLifecycleOwner, SessionCallback(this, autoPlay))
        // The expert load also passes navArgs.session.
        if (navArgs.isExpert) {
            viewModel.loadSessionExpertPreview(
                navArgs.trackId,
                navArgs.sessionId,
                navArgs.isSingle,
                navArgs.session
            )
        } else {
            viewModel.loadSessionPreview(
                navArgs.trackId,
                navArgs.sessionId,
                navArgs.isSingle
            )
        }

        clipboardUtil.clipboardManager.addPrimaryClipChangedListener(clipboardUtil.changeRelay)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing data or a missing extra counts as false, so the completion state is reloaded and
        // loading is set to false.
        val isDone = data?.getBooleanExtra("isDoneButtonSelected", false) ?: false
        if (isDone) {
            // When the done button was chosen in the opened activity, this pops the preview off
            // the back stack.
            NavHostFragment.findNavController(this).popBackStack()
        } else {
            viewModel.loadIsSessionCompleted(navArgs.trackId, navArgs.sessionId)
            viewModel.loading.setValueIfMutable(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clipboardUtil.clipboardManager.removePrimaryClipChangedListener(clipboardUtil.changeRelay)
        downloadManager.observeProgress(navArgs.sessionId)?.run {
            removeObserver(downloadObserver)
        }
    }

    override fun onDismiss() {
        viewModel.getShareUrl(navArgs.sessionId)
        // Null values are skipped. After the chooser opens, the value is reset to null so the same
        // URL does not open it again.
        viewModel.shareUrl.observe(viewLifecycleOwner) { url: String? ->
            url ?: return@observe
            val context = requireContext()
            val intent = Intent(Intent.ACTION_SEND)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            val chooser = Intent.createChooser(intent, null)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity launch the chooser.
            chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(chooser)
            viewModel.shareUrl.setValueIfMutable(null)
        }
    }

    override fun onClipboardChanged() {
        (activity as? OGActivity)?.let {
            it.showSnackbarDefaults(
                R.id.ogActivityTop,
                "Link Copied.",
                false,
                SnackbarIcon.CHECK,
                duration = 5000
            )
        }
    }

    /**
     * This is initialised during construction, so it already exists when onCreateView registers
     * it. The guard avoids UninitializedPropertyAccessException when progress arrives before
     * adapter is assigned.
     */
    private val downloadObserver = Observer<DownloadProgress?> { progress ->
        // The download row of the list shows the progress: it is bound again.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }
}
