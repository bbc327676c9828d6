/*
 * A click handler in which type picks how holder and entity are cast. Type 0 reports a reaction
 * change for the post. Any other value asks the ProfileSectionViewHolder's listener to sync the
 * entity as a TrackComplete.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.adapters.profile.holder.ProfileSectionViewHolder
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.sync.OGSyncType

class ViewClickListener(
    private val type: Int,
    private val holder: RecyclerView.ViewHolder,
    private val entity: OGObject
) : View.OnClickListener {
    /**
     * adapterPosition is read when the click happens, so it reflects the holder's current place in
     * the list, or NO_POSITION (-1) once the holder is no longer bound to a position.
     */
    override fun onClick(v: View) {
        when (type) {
            //case 0: CommunityPostViewHolder
            0 -> (holder as CommunityPostViewHolder).listener?.onReactionChanged(
                (entity as OGCommunityPost).objectId,
                "newsfeed-story",
                holder.adapterPosition
            )

            //other cases: ProfileSectionViewHolder
            else -> (holder as ProfileSectionViewHolder).listener?.onSyncRequested(
                entity as OGTrackComplete,
                OGSyncType.TrackComplete
            )
        }
    }

}
