/*
 * Unlikes a post, question, comment or answer through communityService. It returns true unless the
 * call throws, in which case the exception is logged and false is returned.
 */
package life.ongo.android.app.repositories

import life.ongo.android.app.models.local.community.CommunityEntityType
import logging.Logger

suspend fun OGCommunityRepository.unlikeEntity(entityType: CommunityEntityType, entityId: String): Boolean {
    return try {
        when (entityType) {
            CommunityEntityType.POST -> communityService.unlikePost(entityId)
            CommunityEntityType.QUESTION -> communityService.unlikeQuestion(entityId)
            CommunityEntityType.COMMENT -> communityService.unlikeComment(entityId)
            CommunityEntityType.ANSWER -> communityService.unlikeAnswer(entityId)
            else -> null
        }
        // Other types hit the null branch with no service call and still give true.
        true
    } catch (e: Exception) {
        Logger.error(e)
        false
    }
}
