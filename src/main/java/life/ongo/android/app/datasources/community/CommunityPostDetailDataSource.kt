/*
 * Loads one page of a community post's detail view for the parent detail source: page 1 starts
 * with the post itself, which is also passed to postUpdate, followed by that page's comments,
 * while later pages hold only comments.
 */
package life.ongo.android.app.datasources.community

import community.CommunityEntity
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.repositories.OGCommunityRepository
import logging.Logger

class CommunityPostDetailDataSource(
    repository: OGCommunityRepository,
    params: CommunityDetailDataSourceParams,
    val postUpdate: ((OGCommunityPost) -> Unit)?
) : CommunityDetailDataSource(repository, params) {

    override suspend fun loadResults(page: Int, pageSize: Int): List<CommunityEntity> {
        val objectId = params.entityObjId
        if (objectId.isNullOrEmpty()) {
            return listOf()
        }
        val results = mutableListOf<CommunityEntity>()
        try {
            if (page == 1) {
                val post = communityRepository.fetchPost(postId = objectId)?.post?.also { postUpdate?.invoke(it) }
                // If the post is missing, the !! throws, the catch below logs it, and page 1 comes
                // back empty, without its comments.
                results.add(post!!)
            }
            val comments = communityRepository.fetchComments(postId = objectId, page = page, limit = pageSize)
            results.addAll(comments)
            return results
        } catch (ex: Exception) {
            Logger.error(ex)
            return listOf()
        }
    }
}
