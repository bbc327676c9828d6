/*
 * Represents one community post and exposes it through the CommunityEntity interface. Code using
 * that interface can read its type, reply and like counts, owner, first resource file and pin flag
 * without knowing it is a post.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonClass

import community.CommunityEntity

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * Model class with all information about OGCommunityPost entity.
 */
@JsonClass(generateAdapter = true)
class OGCommunityPost : OGObject(), CommunityEntity {
  var commentCount: Int = 0
  var comments: MutableList<OGCommunityComment>? = null
  var community: OGCommunity? = null
  var likeCount: Int = 0
  var liked: Boolean = false
  var owner: OGUser? = null
  var resourceFiles: List<OGResourceFile>? = null
  var type: String? = null
  var text: String = ""
  var mediaWidth: Int = 1024
  var mediaHeight: Int = 1024
  var isPinned: Boolean? = false
  var isPendingUpload: Boolean? = false

  override val communityEntityType: CommunityEntityType get() = CommunityEntityType.POST

  override val communityEntityObj: OGObject get() = this

  /**
   * The reply count comes from commentCount, not from the size of comments, so the two can differ.
   */
  override val communityEntityReplyCount: Int get() = commentCount

  override val communityEntityLikeCount: Int get() = likeCount

  override val communityEntityOwner: OGUser? get() = owner

  /**
   * getOrNull(0) returns null when resourceFiles is null or empty, so this never throws on a post
   * without files.
   */
  override val communityEntityResource: OGResourceFile? get() = resourceFiles?.getOrNull(0)

  override val communityEntityIsPinned: Boolean? get() = isPinned
}
