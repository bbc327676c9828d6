/*
 * Plays one community video with Kohii. It hides the activity's toolbar and bottom navigation,
 * registers the fragment with root as a bucket, and binds a looping playback of the argument URL
 * into the layout's PlayerView. If entityId or videoUrl is null, registration still happens but
 * nothing is bound.
 */
package life.ongo.android.app.fragments.community

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import kohii.v1.core.MemoryMode
import kohii.v1.core.Playback
import kohii.v1.exoplayer.Kohii
import life.ongo.android.app.activities.OGActivity

class CommunityVideoFragment : Fragment() {
    /**
     * This is assigned in onCreateView, which runs before onViewCreated. Both addBucket and the
     * lazy playerView read it, so neither may be used earlier.
     */
    private lateinit var root: View

    private val playerView: PlayerView by lazy {
        root.findViewById<PlayerView>(R.id.communityVideoFragmentPlayerView)
    }

    private val args by navArgs<CommunityVideoFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.run {
            setToolbarContainerVisible(false)
            setBottomNavigationVisible(false)
        }

        val kohii = Kohii.get(this)
        kohii.register(this, MemoryMode.AUTO).addBucket(root)
        val videoData = args.takeIf {
            it.entityId != null && it.videoUrl != null
        } ?: return

        kohii.setUp(Uri.parse(videoData.videoUrl)) {
            tag = videoData.entityId

            // REPEAT_MODE_ONE restarts the same video each time it ends.
            repeatMode = Player.REPEAT_MODE_ONE

            controller = object : Playback.d_2 {
                override fun d() = true

                override fun a() {
                }

                override fun e(playback: Playback) {
                }

                // When the manager passed in is a StyledPlayerView, its controls are turned on,
                // shown at once, auto-shown and hidden on touch, and its shutter is set to black.
                // Any other manager is left alone.
                override fun g(playback: Playback, manager: Any?) {
                    (manager as? StyledPlayerView)?.run {
                        useController = true
                        controllerAutoShow = true
                        controllerHideOnTouch = true
                        setShutterBackgroundColor(
                            root.context.getColor(R.color.black),
                        )
                        showController()
                    }
                }
            }
        }.bind(playerView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        root = inflater.inflate(R.layout.fragment_community_video, container, false)
        return root
    }
}
