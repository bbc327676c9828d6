/*
 * Orders feed results oldest first by the creation time of their post or question.
 */
package life.ongo.android.app.repositories

import java.util.Comparator

import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResult

import org.threeten.bp.ZonedDateTime

class FeedCreatedAtComparator: Comparator<OGCommunityFeedResult> {
    override fun compare(lhs: OGCommunityFeedResult?, rhs: OGCommunityFeedResult?): Int {
        // A result that is neither kind, or has no date, falls back to the current moment, so it
        // sorts after every dated past item; now() is read separately for each side.
        val lhsCreatedAt = (lhs as? OGCommunityFeedPostResult)?.post?.createdAt ?: (lhs as? OGCommunityFeedQuestionResult)?.question?.createdAt ?: ZonedDateTime.now()
        val rhsCreatedAt = (rhs as? OGCommunityFeedPostResult)?.post?.createdAt ?: (rhs as? OGCommunityFeedQuestionResult)?.question?.createdAt ?: ZonedDateTime.now()
        return compareValues(lhsCreatedAt, rhsCreatedAt)
    }
}
