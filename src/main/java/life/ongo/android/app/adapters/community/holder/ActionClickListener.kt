/*
 * Handles taps on feed items by branching on the integer type given at construction. Type 0 opens
 * a question through CommunityMediaViewHolder.openEntity. Any other type passes a photo or video
 * URL to the HealthDataHolder's listener. The holder and target are cast to whatever each branch
 * needs, so a mismatched holder or target throws when the click happens.
 */
package life.ongo.android.app.adapters.community.holder

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import sessionsummary.HealthDataHolder

class ActionClickListener(
    val type: Int,
    val holder: RecyclerView.ViewHolder,
    val target: OGObject?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Type 0 needs a non-null OGCommunityQuestion and a QuestionViewHolder.
                // QuestionViewHolder's menu button supplies exactly these.
                val target = target as OGCommunityQuestion
                val holder = holder as QuestionViewHolder

                var params: Bundle? = null

                if (target.owner?.objectId == OGUser.currentUserId) {
                    // Only the owner gets the question title and description passed along.
                    params = Bundle()
                    params.putString("questionTitle", target.title)
                    params.putString("textDescription", target.description)
                }
                CommunityMediaViewHolder.openEntity(
                    holder,
                    target.objectId,
                    CommunityEntityType.QUESTION,
                    target.owner,
                    params,
                    target,
                )
            }
            else -> {
                // Only og.photo (imageUrl) and og.video (streamUrl) produce a URL. Any other type,
                // a null item or a null URL returns without calling showStats.
                var narrationStat: String? = null

                val item = target as OGResourceFile?
                val holder = holder as HealthDataHolder

                val fileType = item?.type
                if (fileType == "og.photo") {
                    narrationStat = item?.imageUrl
                } else if (fileType == "og.video") {
                    narrationStat = item?.streamUrl
                }

                if (narrationStat == null) {
                    return
                }

                holder.listener?.showStats(narrationStat, item?.type ?: "")
            }
        }
    }
}
