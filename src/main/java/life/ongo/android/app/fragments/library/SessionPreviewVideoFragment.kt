/*
 * Shows a looping video or a still image for the current media resource in a session preview. The
 * player belongs to the view model obtained from the component's schedulerProvider, so it outlives
 * this fragment's view. onCreateView attaches the player and starts it; onDestroyView pauses it
 * and detaches it.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SessionPreviewVideoBinding
import app.di.AppComponent
import app.ongo.client.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.viewmodels.MediaPlayerViewModel

class SessionPreviewVideoFragment : Fragment() {

    lateinit var viewModel: MediaPlayerViewModel
    lateinit var binding: SessionPreviewVideoBinding

    /**
     * Reads through to the view model on each access, so viewModel must be set before this is
     * used.
     */
    val player: ExoPlayer
        get() = viewModel.player

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val schedulerProvider = (OGApplication.getComponent() as AppComponent).schedulerProvider
        viewModel = schedulerProvider.get()

        val mainComposable: SessionPreviewVideoBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_session_preview_video, container, false
        )
        binding = mainComposable

        val streamUrl = viewModel.currentResource?.streamUrl
        val imageUrl = viewModel.currentResource?.imageUrl

        // Only a resource of type "og.video" with a stream URL plays, and only one of type
        // "og.photo" with an image URL shows the cover. Any other type, or a missing URL, leaves
        // both views as the layout defines them.
        if (viewModel.currentResource?.type == "og.video" && streamUrl != null) {
            val mediaSource: HlsMediaSource = MediaSourceUtil.createHlsMediaSource(streamUrl)
            player.setMediaSource(mediaSource)
            player.prepare()
            player.setPlayWhenReady(true)
            // REPEAT_MODE_ALL restarts the stream when it ends, so the preview loops until the
            // view is destroyed.
            player.repeatMode = Player.REPEAT_MODE_ALL
            binding.playerView.player = player
        } else if (viewModel.currentResource?.type == "og.photo" && imageUrl != null) {
            binding.coverView.visibility = View.VISIBLE
            Glide.with(binding.root).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.coverView)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is paused and detached but not released, so it stays with the view model.
        // Clearing playerView.player stops the destroyed view from holding the player.
        player.playWhenReady = false
        binding.playerView.player = null
    }

}
