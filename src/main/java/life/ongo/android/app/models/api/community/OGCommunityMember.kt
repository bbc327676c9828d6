/*
 * Holds one membership record decoded from JSON. The keys community and user are read into
 * communityId and userId. Every declared field is nullable, and the identity and timestamp fields
 * come from OGObject.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

import org.threeten.bp.ZonedDateTime

/**
 * Model class with all information about OGCommunityMember entity.
 */
@JsonClass(generateAdapter = true)
class OGCommunityMember : OGObject() {
  @Json(name = "community")
  var communityId: String? = null
  var exp: String? = null
  var goal: String? = null
  var membershipExpires: ZonedDateTime? = null
  var role: String? = null
  var serverTime: ZonedDateTime? = null
  @Json(name = "user")
  var userId: String? = null
}
