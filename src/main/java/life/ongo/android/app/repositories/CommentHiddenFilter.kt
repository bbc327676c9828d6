/*
 * Predicate that reports true for a comment whose objectId is in the given hidden set.
 */
package life.ongo.android.app.repositories

import life.ongo.android.app.models.api.community.OGCommunityComment

class CommentHiddenFilter(private val hiddenIds: Set<String>): (OGCommunityComment) -> Boolean {
    override fun invoke(comment: OGCommunityComment): Boolean {
        return hiddenIds.contains(comment.objectId)
    }
}
