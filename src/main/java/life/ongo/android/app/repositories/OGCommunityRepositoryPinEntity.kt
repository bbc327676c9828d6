/*
 * Pins a post or question through communityService and returns whether it worked. Here k_2.C is
 * called before the service call, with the same name for both types and a "type" value of "post"
 * or "question". So k_2.C has already run even when the pin then throws, is logged and yields
 * false.
 */
package life.ongo.android.app.repositories

import androidx.compose.foundation.text.k_2
import life.ongo.android.app.models.local.community.CommunityEntityType
import logging.Logger

suspend fun OGCommunityRepository.pinEntity(type: CommunityEntityType, entityId: String): Boolean {
    return try {
        when (type) {
            CommunityEntityType.POST -> {
                k_2.C(
                    "community-feed-pin-post", mapOf(
                        Pair(
                            "type",
                            "post"
                        )
                    )
                )
                communityService.pinPost(entityId)
            }

            CommunityEntityType.QUESTION -> {
                k_2.C(
                    "community-feed-pin-post", mapOf(
                        Pair(
                            "type",
                            "question"
                        )
                    )
                )
                communityService.pinQuestion(entityId)
            }

            else -> {
                // Other entity types return false straight away, with no k_2.C call and no service
                // call.
                return false
            }
        }
        true
    } catch (e: Exception) {
        Logger.error(e)
        false
    }
}
