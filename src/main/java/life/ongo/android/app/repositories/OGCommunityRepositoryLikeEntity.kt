/*
 * Likes a community post, question, comment or answer through communityService, picking the
 * service call by entity type, and reports the outcome as a Boolean instead of throwing. For
 * posts, comments and answers, k_2.C is called after the service call with a name and a one-entry
 * map holding entityId, so it runs only when the like did not throw. Questions skip k_2.C. Any
 * exception is logged and turned into false.
 */
package life.ongo.android.app.repositories

import androidx.compose.foundation.text.k_2
import life.ongo.android.app.models.local.community.CommunityEntityType
import logging.Logger

suspend fun OGCommunityRepository.likeEntity(entityType: CommunityEntityType, entityId: String): Boolean {
    return try {
        // Types other than these four fall to the empty else branch: no service call is made, yet
        // the function still returns true.
        when (entityType) {
            CommunityEntityType.POST -> {
                communityService.likePost(entityId)
                k_2.C(
                    "community-feed-like", mapOf(
                        Pair(
                            "newsfeed_story",
                            entityId
                        )
                    )
                )
            }

            CommunityEntityType.QUESTION -> {
                communityService.likeQuestion(entityId)
            }

            CommunityEntityType.COMMENT -> {
                communityService.likeComment(entityId)
                k_2.C(
                    "community-feed-like-comment", mapOf(
                        Pair(
                            "newsfeed_story_comment",
                            entityId
                        )
                    )
                )
            }

            CommunityEntityType.ANSWER -> {
                communityService.likeAnswer(entityId)
                k_2.C(
                    "question-details-answer-upvoted", mapOf(
                        Pair(
                            "answer",
                            entityId
                        )
                    )
                )
            }

            else -> {}
        }
        // Reached only when the chosen service call, and k_2.C where present, completed without
        // throwing.
        true
    } catch (e: Exception) {
        Logger.error(e)
        false
    }
}
