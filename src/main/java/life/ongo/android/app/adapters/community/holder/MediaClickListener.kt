/*
 * A click handler whose untyped holder and entity are cast according to type. Type 0 reports a
 * "newsfeed-story" reaction change for the post at the holder's adapter position. Any other type
 * treats entity as a VideoSessionHolder and holder as an OGElement. A mismatched pair throws
 * ClassCastException when clicked.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.navigation.Navigation
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import life.ongo.android.app.adapters.session_preview.holder.VideoSessionHolder
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.session.OGElement

class MediaClickListener
constructor(
    private val holder: Any,
    private val entity: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (holder as CommunityPostViewHolder).listener?.onReactionChanged(
                (entity as OGCommunityPost).objectId,
                "newsfeed-story",
                holder.adapterPosition
            )

            else -> {
                val video = (entity as VideoSessionHolder)
                val session = (holder as OGElement)
                // Only video and photo resources are stored on the view model and open the preview
                // fragment; other types do nothing.
                if (session.resourceFile?.type == "og.video" || session.resourceFile?.type == "og.photo") {
                    video.videoViewModel.currentResource = session.resourceFile
                    Navigation.findNavController(v)
                        .navigate(R.id.sessionPreviewVideoFragment, null, null, null)
                }
            }
        }
    }
}
