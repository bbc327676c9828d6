/*
 * Previews one media item described by the fragment's arguments: a photo loaded with Glide, or an
 * audio or video stream played by ExoPlayer as an HLS source, along with a title, a description
 * and a history list. onCreateView builds the player, then on the IO dispatcher asks the
 * repository for an activity history flow and switches to Main to bind the media and collect that
 * flow into the adapter. The Player.Listener callback swaps the progress bar and image for the
 * player view once playback is ready. onPause and onResume share the wasPlayingOnPause flag, and
 * onDestroyView releases the player.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.MediaInfoPreviewBase
import app.di.AppComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.MediaSourceUtil
import java.util.concurrent.atomic.AtomicBoolean
import app.ongo.client.android.R
import session.adapters.ActivityLogAdapter

class MediaInfoPreviewFragment : Fragment(), Player.Listener {

    lateinit var sessionDataRepository: SessionDataRepository

    private lateinit var exoPlayer: ExoPlayer
    private lateinit var binding: MediaInfoPreviewBase
    /**
     * Set only when the player was actually playing at pause, and cleared by getAndSet on resume,
     * so each pause leads to at most one automatic restart.
     */
    private var wasPlayingOnPause = AtomicBoolean(false)
    private val historyAdapter = ActivityLogAdapter()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sessionDataRepository = (OGApplication.component as AppComponent).sessionDataRepositoryProvider.get()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_media_info_preview,
            container,
            false
        )

        // A new player is built for each view and released in onDestroyView, so it never outlives
        // the view that displays it.
        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // A missing argument becomes an empty string, which is passed to the repository
            // unchanged.
            val entityId = arguments?.getString("Arg : Media Activity Template") ?: ""
            val history = sessionDataRepository.activityHistory(entityId)

            withContext(Dispatchers.Main) {
                var mediaLoaded = false
                // Any other type, or no type at all, leaves mediaLoaded false, so the progress bar
                // is hidden and no media view is shown.
                when (arguments?.getString("Arg : Media Type")) {
                    "og.photo" -> {
                        mediaLoaded = true
                        Glide.with(binding.root.context)
                            .load(arguments?.getString("Arg : Media Source"))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.previewImage)
                        binding.previewImage.visibility = View.VISIBLE
                        binding.previewProgressBar.visibility = View.GONE
                    }

                    "og.audio",
                    "og.video" -> {
                        mediaLoaded = true
                        arguments?.getString("Arg : Media Source")?.let { path ->
                            val mediaSource = MediaSourceUtil.createHlsMediaSource(path)
                            // The player is attached to the view before the source is set.
                            // Visibility only changes later, in onPlayerStateChanged, after the
                            // player reaches STATE_READY.
                            binding.previewPlayer.player = exoPlayer
                            exoPlayer.setMediaSource(mediaSource)
                            exoPlayer.prepare()
                            exoPlayer.addListener(this@MediaInfoPreviewFragment)
                            exoPlayer.playWhenReady = true
                        }
                    }
                }

                if (!mediaLoaded) {
                    binding.previewProgressBar.visibility = View.GONE
                }

                binding.titleText.text = arguments?.getString("Arg : Media Title")
                binding.descriptionText.text = arguments?.getString("Arg : Media Description")

                binding.historyRecyclerView.adapter = historyAdapter
                // Runs on Main for every emission until the flow ends, bound to the view's
                // lifecycleScope rather than the fragment's.
                history.collect { result ->
                    val currentItems = historyAdapter.activities
                    // When both the adapter and the new result are empty, the whole history
                    // section is hidden.
                    if (currentItems.isNotEmpty() || result.first.isNotEmpty()) {
                        // Keep current items whose group is not in the new result (and, if flagged, no placeholders),
                        // then prepend the new result and keep one item per group.
                        val union = currentItems.filterNot { x ->
                            result.first.any { y ->
                                x.group == y.group
                            } || (result.second && x.isPlaceHolder)
                        }.let { u ->
                            (result.first + u).distinctBy {
                                // Example: the adapter holds A (group 1) and B (group 2,
                                // placeholder), and the result is ([C in group 1], true). A is
                                // dropped because its group is in the result, and B is dropped as
                                // a flagged placeholder, leaving [C]. With the flag false, the
                                // list becomes [C, B].
                                it.group
                            }
                        }
                        historyAdapter.activities = union

                        binding.historyTitleText.visibility = View.VISIBLE
                        binding.historyRecyclerView.visibility = View.VISIBLE
                    }
                    else {
                        binding.historyTitleText.visibility = View.GONE
                        binding.historyRecyclerView.visibility = View.GONE
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before release, so no state callback can reach the binding after
        // the view is gone.
        exoPlayer.removeListener(this)
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()

        // isPlaying is false while the player is buffering, so a pause during buffering leaves
        // playWhenReady set and nothing to restore.
        if (exoPlayer.isPlaying) {
            wasPlayingOnPause.set(true)
            exoPlayer.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()

        if (wasPlayingOnPause.getAndSet(false)) {
            exoPlayer.playWhenReady = true
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only STATE_READY changes visibility. Buffering, idle and ended states leave the views as
        // they were.
        if (playbackState == Player.STATE_READY) {
            binding.previewPlayer.visibility = View.VISIBLE
            binding.previewImage.visibility = View.GONE
            binding.previewProgressBar.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.let {
            it.setToolbarLogoVisible(false)
            it.setToolbarContainerVisible(true)
            it.setBottomNavigationVisible(false)
        }
    }
}
