/*
 * Community question model that Moshi maps through a generated adapter. It also presents itself as
 * a CommunityEntity, so shared community code can treat questions like other entries.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import community.CommunityEntity

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

@JsonClass(generateAdapter = true)
class OGCommunityQuestion : OGObject(), CommunityEntity {
    var answerCount: Int = 0
    var answers: MutableList<OGCommunityAnswer>? = null
    @Json(name = "community")
    var community: OGCommunity? = null
    var description: String? = null
    var hasAcceptedAnswer: Boolean? = null
    var owner: OGUser? = null
    var resourceFiles: List<OGResourceFile>? = null
    var title: String? = null
    var upvotedByUser: Boolean? = null
    var upvotes: Int? = null
    /**
     * isPinned and isPendingUpload default to false rather than null, so a question whose JSON
     * lacks them reads as not pinned and not pending.
     */
    var isPinned: Boolean? = false

    var isPendingUpload: Boolean? = false

    override val communityEntityType: CommunityEntityType
        get() = CommunityEntityType.QUESTION
    override val communityEntityObj: OGObject
        get() = this
    override val communityEntityOwner: OGUser?
        get() = this.owner
    /**
     * A null upvotes count is reported as 0 likes.
     */
    override val communityEntityLikeCount: Int
        get() = this.upvotes ?: 0
    override val communityEntityReplyCount: Int
        get() = this.answerCount
    /**
     * Only the first resource file is exposed, and the result is null when the list is null or
     * empty.
     */
    override val communityEntityResource: OGResourceFile?
        get() = resourceFiles?.getOrNull(0)
    override val communityEntityIsPinned: Boolean?
        get() = this.isPinned
}
