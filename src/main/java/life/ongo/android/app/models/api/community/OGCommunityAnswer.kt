/*
 * Community answer that is read from JSON and exposed through CommunityEntity for shared community
 * views.
 */
package life.ongo.android.app.models.api.community

import androidx.recyclerview.widget.DiffUtil

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import community.CommunityEntity

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

@JsonClass(generateAdapter = true)
class OGCommunityAnswer : OGObject(), CommunityEntity {
    var owner: OGUser? = null

    /**
     * The JSON key "question" fills this field, so the value holds only an identifier and not a
     * nested object.
     */
    @Json(name = "question")
    var questionId: String? = null
    var resourceFiles: List<OGResourceFile>? = null
    var text: String? = null
    var upvotedByUser: Boolean? = false
    var upvotes: Int? = 0

    var isAcceptedAnswer: Boolean? = false

    var isPendingUpload: Boolean? = false

    override val communityEntityObj: OGObject
        get() = this

    override val communityEntityOwner: OGUser?
        get() = owner

    /**
     * An answer reports no replies, and its pinned flag below is always false.
     */
    override val communityEntityReplyCount: Int
        get() = 0

    /**
     * Only the first attached file is shown; null or an empty list gives null.
     */
    override val communityEntityResource: OGResourceFile?
        get() = resourceFiles?.firstOrNull()

    override val communityEntityIsPinned: Boolean
        get() = false

    override val communityEntityType: CommunityEntityType
        get() = CommunityEntityType.ANSWER

    /**
     * A null upvotes value reads as 0, so a count that JSON explicitly set to null still shows 0.
     */
    override val communityEntityLikeCount: Int
        get() = upvotes ?: 0

    companion object {
        /**
         * Both callbacks use the same == test, so the item check and the content check always
         * agree for any pair.
         */
        val diff_callback = object : DiffUtil.ItemCallback<OGCommunityAnswer>() {
            override fun areItemsTheSame(
                oldItem: OGCommunityAnswer,
                newItem: OGCommunityAnswer
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: OGCommunityAnswer,
                newItem: OGCommunityAnswer
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
