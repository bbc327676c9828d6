/*
 * Login response: an error code and a token are required. Firebase token, server time, community,
 * community member, user and message are nullable and default to null.
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityMember
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class AuthLoginResponse(
    val error: Int,
    val token: String,
    val firebaseToken: String? = null,
    val serverTime: ZonedDateTime? = null,
    val community: OGCommunity? = null,
    val communityMember: OGCommunityMember? = null,
    val user: OGUser? = null,
    val message: String? = null
)
