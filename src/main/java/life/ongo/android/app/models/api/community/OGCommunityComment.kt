/*
 * Models a community comment that Moshi can decode, and exposes it through the CommunityEntity
 * interface so shared community code can read its kind, like count, owner and first attachment.
 * The override getters derive their values from the mutable fields on every read, so changing a
 * field changes what the entity view reports. The companion supplies a DiffUtil callback for list
 * adapters that show comments.
 */
package life.ongo.android.app.models.api.community

import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.JsonClass
import community.CommunityEntity
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

@JsonClass(generateAdapter = true)
class OGCommunityComment : OGObject(), CommunityEntity
{
    companion object
    {
        const val TEXT_TYPE = "og.comment.text"

        // Both checks compare with ==, so the same equality decides whether two entries are one
        // item and whether the row needs rebinding.
        val diff_callback: DiffUtil.ItemCallback<OGCommunityComment> = object : DiffUtil.ItemCallback<OGCommunityComment>()
        {
            override fun areItemsTheSame(oldItem: OGCommunityComment, newItem: OGCommunityComment): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: OGCommunityComment, newItem: OGCommunityComment): Boolean = oldItem == newItem
        }
    }

    var comment                                 : OGLegacyComment?          = null
    var community                               : String?                   = null
    // Nullable but starts as false; the JSON adapter overwrites it only when the key is present.
    var isPendingUpload                         : Boolean?                  = false
    var owner                                   : OGUser?                   = null
    var resourceFiles                           : List<OGResourceFile>?     = null
    var story                                   : String?                   = null
    override val communityEntityObj             : OGObject                  get() { return this }
    override val communityEntityType            : CommunityEntityType       get() { return CommunityEntityType.COMMENT }
    // Falls back to 0 when no nested legacy comment is attached.
    override val communityEntityLikeCount       : Int                       get() { return comment?.likeCount ?: 0 }
    override val communityEntityReplyCount      : Int                       get() { return 0 }
    override val communityEntityIsPinned        : Boolean?                  get() { return false }
    // Exposes only the first attached file, and null when the list is null or empty.
    override val communityEntityResource        : OGResourceFile?           get() { return resourceFiles?.firstOrNull() }
    override val communityEntityOwner           : OGUser?                   get() { return owner }
}
