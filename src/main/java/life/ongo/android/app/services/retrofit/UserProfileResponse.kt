/*
 * Holds a user's profile reply and turns its counters and run figures into three display strings
 * chosen by community type. Missing run figures fall back to zero before formatting, and missing
 * counts show as "---".
 */
package life.ongo.android.app.services.retrofit

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityType
import life.ongo.android.app.utils.UnitConversionUtil

import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class UserProfileResponse(
    val user: OGUser,
    val community: OGCommunity?,
    val communityRole: String?,
    val goal: String?,
    val memberSinceDate: ZonedDateTime?,
    val sessionCount: Int?,
    val trackCount: Int?,
    val postCount: Int?,
    val questionCount: Int?,
    val totalRunDistance: Double?,
    val recentRunDistance: Double?,
    val recentRunDuration: Double?,
) {
    /**
     * The three profile stats, in order:
     * Distance, Pace, Sessions for the running community
     * Posts, Questions, Sessions for general and meditation communities
     */
    fun getProfileStats(communityType: OGCommunityType): Triple<String, String, String> {
        // Distance and pace are both computed up front, even when the community is not running. A
        // null total or recent figure is passed on as 0.0.
        val distance = UnitConversionUtil.formatDistance(
            this.totalRunDistance ?: 0.0,
            true
        )
        val pace = UnitConversionUtil.formatPace(
            this.recentRunDistance ?: 0.0,
            this.recentRunDuration ?: 0.0
        )
        // There is no else branch, so this compiles only while the three listed values cover every
        // OGCommunityType; a new type needs its own branch.
        return when (communityType) {
            OGCommunityType.GENERAL, OGCommunityType.MEDITATION  -> {
                Triple(
                    this.postCount?.toString() ?: "---",
                    this.questionCount?.toString() ?: "---",
                    this.sessionCount?.toString() ?: "---"
                )
            }
            OGCommunityType.RUNNING -> {
                Triple(distance, pace, this.sessionCount?.toString() ?: "---")
            }
        }
    }
}
