/*
 * Preview holder pairing a frame-and-text binding with a media player view model; its VIEW_TYPE is
 * 0.
 */
package life.ongo.android.app.adapters.session_preview.holder

import app.databinding.FrameTextBinding
import life.ongo.android.app.viewmodels.MediaPlayerViewModel

class VideoSessionHolder(val binding: FrameTextBinding, val videoViewModel: MediaPlayerViewModel) : PreviewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
