/*
 * Models an API user profile with display helpers and lookups of the signed-in user through
 * AuthUtil. The companion exposes the current user and id both as functions and as JvmName-tagged
 * properties that read the same source. isMe compares that id with this object's objectId.
 */
package life.ongo.android.app.models.api.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import life.ongo.android.app.utils.AuthUtil
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class OGUser :
    OGObject() {

    var firstName: String? = null
    var lastName: String? = null
    var bioWeight: Double? = null
    var bioHeight: Double? = null
    var email: String? = null
    @Json(name = "private")
    var isPrivate: Boolean? = null
    var dateOfBirth: ZonedDateTime? = null
    var avatarUrl: String? = null
    var avatarOptimizedUrl: String? = null
    var avatarThumbnailUrl: String? = null
    var emailVerified: Boolean? = null
    var gender: String? = null
    var location: String? = null
    var prefNotificationCommunityResponse: Boolean? = null
    var prefNotificationCommunityLike: Boolean? = null
    var prefNotificationCommunityMutualResponse: Boolean? = null
    var prefShareWorkoutActivity: Boolean? = null
    var prefShareSessionActivity: Boolean? = null
    var prefShareGoal: Boolean? = null
    var prefShareCommunityActivity: Boolean? = null
    var prefShareCommunityStats: Boolean? = null
    var role: String? = null

    companion object {
        fun getCurrentUser(): OGUser? { return AuthUtil.currentUser }
        fun getCurrentUserId(): String? { return AuthUtil.userId }
        val currentUser: OGUser? @JvmName("currentUser") get() = getCurrentUser()
        val currentUserId: String? @JvmName("currentUserId") get() = getCurrentUserId()
    }

    /**
     * Joins the two names with one space, and a null part is rendered as the text null; for
     * example, first name Ann with no last name gives "Ann null".
     */
    val fullName: String
        get() {
            return "$firstName $lastName"
        }

    /**
     * Checks the thumbnail URL, then the optimized URL, then the original URL, and returns the
     * first non-null one; the result is null only when all three are null.
     */
    val avatarUrlWithFallback: String?
        get() {
            avatarThumbnailUrl?.let {
                return avatarThumbnailUrl
            }
            avatarOptimizedUrl?.let {
                return avatarOptimizedUrl
            }
            avatarUrl?.let {
                return avatarUrl
            }
            return null
        }

    val isMe: Boolean
        get() {
            return getCurrentUserId() == objectId
        }
}
