/*
 * Builds each page of a community question's detail list for the parent detail source: with no
 * entity id nothing loads, page 1 leads with the question, also passed to questionUpdate, followed
 * by that page's answers, and later pages carry answers alone.
 */
package life.ongo.android.app.datasources.community

import community.CommunityEntity
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.repositories.OGCommunityRepository
import logging.Logger

class CommunityQuestionDetailDataSource(
    repository: OGCommunityRepository,
    params: CommunityDetailDataSourceParams,
    val questionUpdate: ((OGCommunityQuestion) -> Unit)?
) : CommunityDetailDataSource(repository, params) {

    override suspend fun loadResults(page: Int, pageSize: Int): List<CommunityEntity> {
        val objectId = params.entityObjId
        if (objectId.isNullOrEmpty()) {
            return listOf()
        }
        val results = mutableListOf<CommunityEntity>()
        try {
            if (page == 1) {
                val question = communityRepository.fetchQuestion(questionId = objectId)?.question?.also { questionUpdate?.invoke(it) }
                results.add(question!!)
            }
            val answers = communityRepository.fetchAnswers(questionId = objectId, page = page, limit = pageSize)

            results.addAll(answers)
            return results
        } catch (ex: Exception) {
            Logger.error(ex)
        }
        // Reached only after an exception has been caught and logged, including the !! on a
        // missing question, so a failed page 1 also drops its answers.
        return listOf()
    }
}
