/*
 * Picks which three profile statistics to show for a community, based only on its community type.
 */
package community

import life.ongo.android.app.models.api.community.OGCommunityType
import life.ongo.android.app.models.local.profile.ProfileStatType

fun OGCommunityType.getProfileStatTypes(): List<ProfileStatType> {
    // Only RUNNING gets distance and pace stats; every other type falls to post and question
    // counts, and SESSION_COUNT comes third in both lists.
    return when (this) {
        OGCommunityType.RUNNING -> {
            listOf(
                ProfileStatType.RUN_DISTANCE,
                ProfileStatType.RUN_PACE,
                ProfileStatType.SESSION_COUNT
            )
        }
        else -> {
            listOf(
                ProfileStatType.POST_COUNT,
                ProfileStatType.QUESTION_COUNT,
                ProfileStatType.SESSION_COUNT
            )
        }
    }
}
