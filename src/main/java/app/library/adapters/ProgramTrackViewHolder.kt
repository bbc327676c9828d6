/*
 * Opens the program video screen from a track row. It sends the track's cover URL, video URL and
 * title, and shares the row's avatar image as a transition element. The instance method click
 * passes the row's itemView and avatar to the static navigateToVideo. Because that method is
 * @JvmStatic, Java callers can reach it directly.
 */
package app.library.adapters

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.Navigation
import app.databinding.ProfileBinding
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.models.api.session.OGProgramTrack
import androidx.navigation.fragment.FragmentNavigator

class ProgramTrackViewHolder(val binding: ProfileBinding) :
    BaseViewHolder(binding.root) {
    /** The cover's play button opens the program video. */
    fun click(track: OGProgramTrack) {
        navigateToVideo(itemView, binding.avatar, track)
    }

    companion object {
        const val VIEW_TYPE: Int = 0

        @JvmStatic
        fun navigateToVideo(view: View, imageView: ImageView, track: OGProgramTrack) {
            // The view must sit inside a navigation host, or findNavController throws.
            val controller = Navigation.findNavController(view)
            // A track without a cover image sends a null urlImage.
            val coverImage = track.coverImage?.imageUrl
            val title = track.title
            // The image view needs a transition name, because a null value fails the assignment to
            // a non-null String.
            val transitionName: String = imageView.transitionName

            val urlImage = coverImage
            val urlVideo = track.mediaUrl

            // Shares the cover image with the video screen's transition
            val pairs = arrayOf(Pair<View, String>(imageView, transitionName))
            val sharedElements = LinkedHashMap<View, String>()
            for ((sharedElement, name) in pairs) {
                sharedElements[sharedElement] = name
            }
            val extras = FragmentNavigator.Extras.Builder().addSharedElements(sharedElements).build()

            val bundle = Bundle().apply {
                putString("urlImage", urlImage)
                putString("urlVideo", urlVideo)
                putString("title", title)
            }
            // No nav options are passed, only the bundle and the shared-element extras.
            controller.navigate(
                R.id.action_dordaToFragment_to_programVideoFragment,
                bundle,
                null,
                extras
            )
        }
    }
}
