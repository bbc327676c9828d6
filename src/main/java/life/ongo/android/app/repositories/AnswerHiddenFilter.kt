/*
 * Predicate that reports true for an answer whose objectId is in the given hidden set.
 */
package life.ongo.android.app.repositories

import life.ongo.android.app.models.api.community.OGCommunityAnswer

class AnswerHiddenFilter(private val hiddenIds: Set<String>): (OGCommunityAnswer) -> Boolean {
    override fun invoke(answer: OGCommunityAnswer): Boolean {
        return hiddenIds.contains(answer.objectId)
    }
}
