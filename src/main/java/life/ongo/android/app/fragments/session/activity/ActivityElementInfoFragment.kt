/*
 * Shows a bottom sheet describing one activity element: a photo or looping video, a markdown
 * description, and a list of past entries for its template. onCreateView gets dependencies from
 * the app component, builds the player and view binding, and sets the isPhoto and isVideo flags
 * from the navigation arguments. onResume reads those flags to load and start the video, then
 * collects the repository's history into the adapter. onPause detaches the player and this
 * listener, and onDestroyView releases the player. The lateinit binding and player must therefore
 * be set in onCreateView before any later callback runs.
 */
package life.ongo.android.app.fragments.session.activity

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.MediaSourceUtil
import app.di.AppComponent
import app.databinding.SessionActivityInfoBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import session.adapters.ActivityLogAdapter
import markdown.MarkdownRendererBuilder
import markdowncore.DefaultMarkdownPlugin

/**
 * Also acts as the player's listener: it is registered in onResume and removed in onPause, and it
 * receives onPlayerStateChanged.
 */
class ActivityElementInfoFragment : BottomSheetDialogFragment(), Player.Listener {
    companion object {
        private const val initialIndex = 0
    }

    private lateinit var binding: SessionActivityInfoBinding
    /**
     * Set only in onCreateView, and at most one of these two flags is true.
     */
    private var isPhoto = false
    private var isVideo = false
    /**
     * A new player is built on each onCreateView and released in onDestroyView, so it is never
     * reused after release.
     */
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var sessionDataRepository: SessionDataRepository
    private val navArgs by navArgs<ActivityElementInfoFragmentArgs>()

    /**
     * Kept across resumes so the merge in onResume can compare new history against the items
     * already shown.
     */
    private val historyAdapter = ActivityLogAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val c = OGApplication.component as AppComponent
        val fileManager = c.fileManagerProvider.get()
        sessionDataRepository = c.sessionDataRepositoryProvider.get()
        val ctx = requireContext()
        exoPlayer = ExoPlayer.Builder(ctx).build()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_session_activity_info,
            container,
            false
        )

        val displayMetrics = DisplayMetrics()
        (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Multiplying before dividing keeps integer precision: a height of 2000 pixels gives 1600,
        // whereas 80 / 100 would truncate to 0.
        binding.mediaContainer.minimumHeight = (displayMetrics.heightPixels * 80) / 100
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = (displayMetrics.heightPixels * 80) / 100

        // Falls back to title when activityTitle is null or empty; the description line below does
        // the reverse.
        binding.historyTitleText.text = navArgs.activityTitle.takeUnless { it.isNullOrEmpty() }
            ?: navArgs.title

        binding.descriptionText.text = navArgs.title.takeUnless { it.isNullOrEmpty() }
            ?: navArgs.activityTitle

        binding.cancelButton.setOnClickListener { dismiss() }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Only the exact strings "photo" and "video" set a flag; any other value leaves both
        // false, so the else branch hides the player frame.
        when (navArgs.infoResourceType) {
            "photo" -> {
                isPhoto = true
            }
            "video" -> {
                isVideo = true
            }
        }

        when {
            isVideo -> {
                // The thumbnail covers the player until onPlayerStateChanged sees STATE_READY and
                // hides it.
                Glide
                    .with(this)
                    .load(navArgs.infoVideoThumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.mediaImage)

                binding.player.useController = true
                binding.player.visibility = View.VISIBLE
                binding.imageProgressBar.visibility = View.VISIBLE
            }
            isPhoto -> {
                Glide
                    .with(binding.mediaImage)
                    .load(navArgs.infoLocalUrl ?: navArgs.infoImageUrl ?: return binding.root)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.mediaImage)
            }
            else -> {
                binding.playerFrame.visibility = View.GONE
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // An empty string stands in when no remote video URL was passed.
        val videoUrl = navArgs.infoVideoUrl ?: ""
        val localUrl = navArgs.infoLocalUrl

        if (isVideo) {
            // A local file plays as a progressive source; otherwise the remote URL plays as HLS.
            exoPlayer.setMediaSource(
                if (localUrl == null) {
                    MediaSourceUtil.createHlsMediaSource(videoUrl)
                } else {
                    MediaSourceUtil.createProgressiveMediaSource(localUrl)
                }
            )
            // This appends the remote HLS item after the first, so with REPEAT_MODE_ALL the
            // playlist loops over both items.
            exoPlayer.addMediaSource(MediaSourceUtil.createHlsMediaSource(videoUrl))
            exoPlayer.prepare()
            exoPlayer.addListener(this)
            exoPlayer.playWhenReady = true
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

            binding.player.showController()
            binding.player.player = exoPlayer
            binding.imageProgressBar.visibility = View.VISIBLE
        }


        // The repository is called on the IO dispatcher, but collection switches to Main because
        // it changes views.
        lifecycleScope.launch(Dispatchers.IO) {
            val templateActivityInfos = sessionDataRepository.activityHistory(navArgs.templateId)

            withContext(Dispatchers.Main) {
                binding.recyclerView.adapter = historyAdapter
                templateActivityInfos.collect {
                    binding.progressBar.visibility = View.GONE
                    // The first value of the pair is the newly loaded list and the second is a
                    // flag; the section is hidden only if the adapter and the emission are both
                    // empty.
                    if (historyAdapter.activities.isEmpty() && it.first.isEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                        binding.headerText.visibility = View.GONE
                    } else {
                        // New history first, then current items of other groups (placeholders dropped when flagged), one item per group
                        historyAdapter.activities = (it.first + historyAdapter.activities.filter { db -> it.first.none { cl -> cl.group == db.group } && (!it.second || !db.isPlaceHolder) }).distinctBy { it.group }.sortedWith(ActivityDateComparator())
                        binding.headerText.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The description argument is rendered as markdown into titleText on every start.
        val title = navArgs.description
        val rendererBuilder = MarkdownRendererBuilder(requireContext())
        rendererBuilder.plugins.add(DefaultMarkdownPlugin())
        rendererBuilder.plugins.add(DefaultMarkdownPlugin())
        val renderer = rendererBuilder.build()
        renderer.render(binding.titleText, title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After release the player cannot be used again; the next onCreateView builds a new one.
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.removeListener(this)
        exoPlayer.playWhenReady = false
        // Unbinds the view so it no longer refers to the paused player.
        binding.player.player = null
    }

    override fun onStop() {
        super.onStop()
        // The assignment replaces every system UI flag with only the fullscreen flag.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog so the dialog is built with this
        // theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Hides the thumbnail and spinner only for video, once the player reports it is ready.
        if (isVideo && playbackState == Player.STATE_READY) {
            binding.mediaImage.visibility = View.GONE
            binding.imageProgressBar.visibility = View.GONE
        }
    }
}
